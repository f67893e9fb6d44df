/*
 * Screen that lists every sub-label of the labels passed in the intent in a three-column grid and
 * returns the user's picks to the caller. initBinding inflates the layout and builds the bindings.
 * initView sets up the title bar, the grid and the LabelAdapter. initData flattens the labels into
 * the adapter and pre-selects the ones that match the incoming selection string. The confirm
 * button and the title bar's first view use one click listener class, told apart by a flag.
 * finishWithSelection turns the adapter's selected labels into a result and closes the screen.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RecyclerLayoutBinding
import com.dalsavan.app.entity.Label
import com.dalsavan.app.entity.SubLabel
import com.dalsavan.app.ui.regist.adapter.LabelAdapter
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import titlebar.TitleCommonBarBinding
import views.ViewFinder as ViewLookup

class TagsActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    private var titleBinding: TitleCommonBarBinding? = null
    private var binding: RecyclerLayoutBinding? = null

    private var adapter: LabelAdapter? = null
    private var labels: ArrayList<Label>? = null

    override fun addListener() {}

    override fun initBinding(layoutInflater: LayoutInflater): ViewBinding? {
        val view = layoutInflater.inflate(R.layout.activity_tags, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.btn_confirm
        val button = ViewLookup.findChildViewById(R.id.btn_confirm, view) as AnimationButton?
        if (button != null) {
            missingId = R.id.recyclerview
            val recyclerView = ViewLookup.findChildViewById(R.id.recyclerview, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tv_person_tag
                if (ViewLookup.findChildViewById(R.id.tv_person_tag, view) as TextView? != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws; the title
                    // bar binding is bound from the same root.
                    val layout = view as ConstraintLayout
                    binding = RecyclerLayoutBinding(layout, button, recyclerView, 1)
                    titleBinding = TitleCommonBarBinding.bind(layout)
                    return binding
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun createPresenter(): BaseNoUIPresenter? {
        return null
    }

    /**
     * This reads adapter, which initView assigns, so labels reach the grid only if initView has
     * already run; with no "label" extra the grid gets an empty list.
     */
    override fun initData() {
        labels = intent.getParcelableArrayListExtra("label")
        selectStr = intent.getStringExtra("selectStr")

        val list = ArrayList<SubLabel>()
        if (labels != null) for (key in labels!!) {
            val child = key.sub
            for (sub in child) {
                // Sub-labels for which setSelected(selectStr) returns true start out selected in
                // the adapter, and every sub-label is added to the list either way.
                if (sub.setSelected(selectStr)) {
                    adapter?.selectedLabels?.add(sub)
                }
                list.add(sub)
            }
        }
        adapter?.setData(list)
    }

    override fun initView() {
        (titleBinding?.thirdView as TextView?)?.text = getString(R.string.str_personal_tag)
        // The title's first view gets defaultFlag and the confirm button gets defaultFlag + 1, so
        // the shared listener class receives a different flag for each.
        titleBinding?.firstView?.setOnClickListener(TagsClickListener(this, TagsActivity.defaultFlag))

        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 3)
        binding?.recyclerView?.layoutManager = layoutManager
        val labelAdapter = LabelAdapter(this)
        adapter = labelAdapter
        binding?.recyclerView?.adapter = labelAdapter

        adapter?.run {
            LabelItemClickListener()
        }
        binding?.animationButton?.setOnClickListener(TagsClickListener(this, TagsActivity.defaultFlag + 1))
    }

    // Helper Variables
    private var selectStr: String? = null

    // Helper Methods
    fun finishWithSelection() {
        // With a null or empty selection the screen finishes without setting a result; otherwise
        // it returns RESULT_OK with labelStr and labelList.
        if (adapter?.selectedLabels != null && adapter?.selectedLabels!!.isNotEmpty()) {
            val intent = Intent()
            var labelStr: String? = null
            adapter?.selectedLabels?.run {
                val stringBuilder = StringBuilder()

                // Each id is wrapped in @ and the items are joined by commas, so ids 3 and 7 give
                // "@3@,@7@"; the last item has no trailing comma.
                for (i in indices) {
                    val subLabel = get(i)
                    if (i != this.size - 1) {
                        stringBuilder.append("@").append(subLabel.id).append("@,")
                    } else {
                        stringBuilder.append("@").append(subLabel.id).append("@")
                    }
                }
                labelStr = stringBuilder.toString()
            }

            intent.putExtra("labelStr", labelStr)
            intent.putParcelableArrayListExtra("labelList", adapter?.selectedLabels as ArrayList<out Parcelable>)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            finish()
        }
    }

    companion object {
        /**
         * Base flag handed to TagsClickListener; the confirm button uses this value plus one.
         */
        const val defaultFlag = 0
    }
}
