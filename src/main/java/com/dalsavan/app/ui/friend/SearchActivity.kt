/*
 * Runs a search screen with a text field, a clear button, a back button and a list for the
 * returned result. initBinding looks up the views and packs the root and five of them into
 * LayoutBindings. initView puts the adapter on the list and shows the keyboard after a short
 * delay. addListener wires the field, list items and both buttons to listener classes. The text
 * watcher keeps the clear button visible only while the field has text, and onDestroy removes it.
 * Results arrive through showSearchResult, while search errors are observed from the presenter in
 * initData.
 */
package com.dalsavan.app.ui.friend

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.LayoutBindings
import views.ViewFinder
import com.dalsavan.app.entity.SearchBeanResult
import com.dalsavan.app.presenter.FriendPresenter
import com.dalsavan.app.ui.adapter.SearchAdapter
import com.dalsavan.app.ui.view.ForceFocusEditText
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R
import com.gyf.immersionbar.ImmersionBar

class SearchActivity : BaseActivity<FriendPresenter, FriendView>(), FriendView {

    /**
     * Set in initBinding; the watcher, listeners and showSearchResult cast its views back to their
     * concrete types.
     */
    lateinit var activityBinding: LayoutBindings
    /**
     * Read from the intent extra type in initView, and 0 when the extra is absent.
     */
    var searchType = 0
    private val lazyAdapter by lazy {
        SearchAdapter(this)
    }
    /**
     * Only assigned in showSearchResult, which replaces it on each call.
     */
    private lateinit var dataList: ArrayList<SearchBeanResult>

    private val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Reads the field itself rather than s. Empty text hides the clear button and any other
        // text shows it, so the button tracks every change, whatever its source.
        override fun afterTextChanged(s: Editable?) {
            if ((activityBinding.quinaryView as ForceFocusEditText).text.toString().isEmpty()) {
                (activityBinding.secondaryView as View).setGone()
            } else {
                (activityBinding.secondaryView as View).setVisible()
            }
        }
    }

    override fun setStatusBar(vg: ViewGroup?) {
        super.setStatusBar(vg)
        // After the base setup, the status bar is made transparent for this activity.
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.init()
    }


    override fun createPresenter(): BaseUIPresenter<FriendView>? {
        return initPresenter(FriendPresenter ::class.java)
    }

    override fun initData() {
        (presenter as FriendPresenter?)?.let {
            // The live data holds another observable. If its value is null at this point, no error
            // observer is attached, and a value set later is not picked up here.
            it.searchErrorLiveData.value?.observe(this, SearchResultObserver(this))
        }
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val bindRoot = inflater.inflate(R.layout.activity_search, null, false)
        // Each lookup throws NullPointerException naming the missing id, so a layout missing any
        // of these eight views fails in initBinding.
        val secondaryView = ViewFinder.findChildViewById(R.id.btn_clear, bindRoot) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.btn_clear
                )}"
            )
        val tertiaryView = ViewFinder.findChildViewById(R.id.btn_left, bindRoot) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.btn_left
                )}"
            )
        val quaternaryView = ViewFinder.findChildViewById(R.id.constraintLayout3, bindRoot) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.constraintLayout3
                )}"
            )
        val senaryView = ViewFinder.findChildViewById(R.id.constraintLayout4, bindRoot) as ConstraintLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.constraintLayout4
                )}"
            )
        val quinaryView = ViewFinder.findChildViewById(R.id.et_text, bindRoot) as ForceFocusEditText?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.et_text
                )}"
            )
        val septenaryView = ViewFinder.findChildViewById(R.id.imageView13, bindRoot) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.imageView13
                )}"
            )
        val defaultlLayout = ViewFinder.findChildViewById(R.id.linear_layout, bindRoot) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.linear_layout
                )}"
            )
        val quaternaryLayout = ViewFinder.findChildViewById(R.id.recycler_view, bindRoot) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${bindRoot.resources.getResourceName(
                    R.id.recycler_view
                )}"
            )
        activityBinding = LayoutBindings(
            bindRoot as LinearLayout,
            secondaryView,
            tertiaryView,
            quinaryView,
            defaultlLayout,
            quaternaryLayout
        )

        return activityBinding
    }

    override fun initView() {
        searchType = intent.getIntExtra("type",0)
        (activityBinding.quaternaryView as RecyclerView).let { list ->
            list.adapter = lazyAdapter
            list.layoutManager = LinearLayoutManager(this)
        }
        (activityBinding.quinaryView as ForceFocusEditText).postDelayed(ShowSearchKeyboardRunnable(this),200)
    }

    override fun addListener() {
        lazyAdapter.listener = SearchItemClickListener(this)
        val quinaryView = activityBinding.quinaryView as ForceFocusEditText
        quinaryView.addTextChangedListener(textWatcher)
        // The keyboard action on the field, such as a search key, goes to its own listener class
        // rather than the text watcher.
        quinaryView.setOnEditorActionListener(SearchEditorActionListener(this))

        // Index 0 marks the clear button and index 1 the back button for the shared click listener
        // class.
        activityBinding.secondaryView.setOnClickListener(SearchClickListener(this, 0))
        activityBinding.tertiaryView.setOnClickListener(SearchClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the keyboard and drops the watcher, so the field no longer calls back into this
        // activity.
        KeyBoardUtil.hideKeyboardFromActivity(this)
        val quinaryView = activityBinding.quinaryView as ForceFocusEditText
        quinaryView.removeTextChangedListener(textWatcher)
    }

    override fun showSearchResult(data: SearchBeanResult) {
        // A new list holding only this result replaces the adapter's data, so each search shows
        // one row and earlier results are dropped. The default layout is hidden and the list shown
        // as soon as any result arrives.
        dataList = arrayListOf()
        (activityBinding.senaryView as LinearLayout).setGone()
        (activityBinding.quaternaryView as RecyclerView).setVisible()
        dataList.add(data)
        lazyAdapter.setData(dataList)
    }

    companion object {

    }
}
