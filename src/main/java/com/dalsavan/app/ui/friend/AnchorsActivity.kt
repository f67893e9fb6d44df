/*
 * Shows a paged list of anchors filtered by one of three AnchorState values, with a pop-up list
 * for choosing the filter and a count in the title. The filter arrives in the intent extra
 * "state_anchors" and defaults to TOTAL. initView turns it into the presenter's page2 through
 * getStateIndex and then calls refresh. MyFriendPresenter comes from ViewModelProvider rather than
 * createPresenter. It sends page2, page, btn_speak and the app version name to getMyAnchorsList,
 * posts the returned total to totalHolder and hands the list to the pager. initBinding must run
 * first, because initView and addListener read the lateinit bindings it sets.
 */
package com.dalsavan.app.ui.friend

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.chat.handlers.ActionClickListener
import app.ui.binding.ItemPicker
import app.ui.binding.TitleBarBinding
import com.dalsavan.app.entity.AnchorsBean
import com.dalsavan.app.entity.MyAnchorsBean
import com.dalsavan.app.model.RelationModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.adapter.AnchorsListAdapter
import com.dalsavan.app.ui.adapter.AnchorsPopAdapter
import com.dalsavan.app.ui.view.PagerRecyclerView
import com.dalsavan.common.AppUtils
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout

/**
 * Lists the user's anchors, filtered by [AnchorState].
 */
class AnchorsActivity :
    BaseActivity<BaseNoUIPresenter, IBaseView>() {
    /**
     * Set only by initBinding; reading this or titleBinding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ItemPicker
    lateinit var titleBinding: TitleBarBinding
    /**
     * Each adapter is built on the first read of .value, and later reads in initData, initView and
     * addListener get that same instance.
     */
    val anchorsAdapter: Lazy<AnchorsListAdapter> = lazy { AnchorsListAdapter(this) }
    val popAdapter: Lazy<AnchorsPopAdapter> = lazy { AnchorsPopAdapter(this) }

    /**
     * Current filter; getStateIndex turns it into the number sent to the server: TOTAL 0, TODAY 1,
     * ACTIVE 2.
     */
    var state: AnchorState = AnchorState.TOTAL

    /**
     * ViewModelProvider scopes the presenter to this activity, so each get for this owner returns
     * the same instance.
     */
    val presenter2: Lazy<MyFriendPresenter> = lazy { ViewModelProvider(this).get(MyFriendPresenter::class.java) }

    val friendPresenter: MyFriendPresenter
        get() = presenter2.value

    /**
     * Returns null because the paging presenter is obtained through presenter2 instead of the base
     * class.
     */
    override fun createPresenter(): BaseUIPresenter<IBaseView>? {
        return null
    }

    override fun initData() {
        // The labels are listed in the same order as getStateIndex numbers the states: total 0,
        // today 1, active 2.
        val anchors = arrayListOf(
            getString(R.string.str_anchors_total),
            getString(R.string.str_anchors_today),
            getString(R.string.str_anchors_active)
        )
        popAdapter.value.setData(anchors)
        // totalHolder is lazy, so this first read creates the LiveData. Totals posted by
        // getMyAnchors reach FriendsTitleCountUpdater while this activity is at least started.
        val titleNum = this.friendPresenter.totalHolder.value
        titleNum.observe(this, Observer(FriendsTitleCountUpdater(this)))
    }

    override fun initView() {
        intent.let {
            // On API 33 and above the typed getSerializableExtra overload is used, and older
            // versions use the untyped one with a cast. A missing extra gives null, which falls
            // back to TOTAL.
            state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("state_anchors", AnchorState::class.java)
            } else {
                it.getSerializableExtra("state_anchors") as AnchorState?
            } ?: AnchorState.TOTAL
        }
        // Each branch shows the state label, then sets page2 before refresh. The order matters
        // because getMyAnchors reads page2 when it builds the request.
        when (state) {
            AnchorState.ACTIVE -> {
                val anchorState = AnchorState.ACTIVE
                titleBinding.tvFilter.setText(anchorState.state)
                state = anchorState
                friendPresenter.page2 = getStateIndex()
                friendPresenter.refresh()
            }

            // For TODAY the label is "Today" and getStateIndex returns 1, so the first request
            // asks for filter 1.
            AnchorState.TODAY -> {
                val anchorState = AnchorState.TODAY
                titleBinding.tvFilter.setText(anchorState.state)
                state = anchorState
                friendPresenter.page2 = getStateIndex()
                friendPresenter.refresh()
            }

            AnchorState.TOTAL -> {
                val anchorState = AnchorState.TOTAL
                titleBinding.tvFilter.setText(anchorState.state)
                state = anchorState
                friendPresenter.page2 = getStateIndex()
                friendPresenter.refresh()
            }
        }

        val recyclerView = viewBinding.random as PagerRecyclerView<AnchorsBean>
        @Suppress("UNCHECKED_CAST")
        recyclerView.adapter = anchorsAdapter.value as BaseAdapter<AnchorsBean, *>
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // Links the paging view to the same presenter that was already refreshed above.
        recyclerView.setPresenter(friendPresenter)

        val title = getString(R.string.friend_my_friends)
        titleBinding.title.setText(title)

        popAdapter.value.let {
            val recyclerPop = viewBinding.subsetCache as RecyclerView
            recyclerPop.adapter = it
            recyclerPop.layoutManager = LinearLayoutManager(this)
        }

        anchorsAdapter.value.itemClickListener = AnchorsListItemClickListener(this)
    }

    public override fun addListener() {
        // Both title-bar controls share AnchorsClickListener and are told apart by the second
        // argument: 0 for btnLeft, 1 for llFilter.
        titleBinding.btnLeft.setOnClickListener(AnchorsClickListener(this, 0))
        titleBinding.llFilter.setOnClickListener(AnchorsClickListener(this, 1))
        popAdapter.value.itemClickListener = AnchorsPopItemClickListener(this)
        (viewBinding.blockedGroups as FrameLayout).setOnClickListener(
            ActionClickListener(17)
        )
    }

    /**
     * TOTAL maps to 0, TODAY to 1, and any other value to 2, which among the three constants can
     * only be ACTIVE.
     */
    fun getStateIndex(): Int {
        val i: Int = if (state == AnchorState.TOTAL) {
            0
        } else {
            if (state == AnchorState.TODAY) {
                1
            } else {
                2
            }
        }
        return i
    }

    /**
     * This class is the presenter of [AnchorsActivity]
     */
    class MyFriendPresenter : PagerPresenter<AnchorsBean, IBaseView>() {

        /**
         * 0 1 2
         */
        var page2 = 0
        /**
         * The model receives the presenter's lifecycle, which getMyAnchors also passes to
         * doRequestWithObserver.
         */
        val model: Lazy<RelationModel> = lazy { RelationModel(lifecycle) }
        /**
         * Holds the total from the latest successful response and stays empty until one arrives.
         */
        val totalHolder: Lazy<MutableLiveData<Int>> = lazy { MutableLiveData<Int>() }

        override fun releaseResources() {
        }

        override fun initData() {
        }

        /**
         * Restarts from page 1 with isLoading false, and keeps page2 so the current filter is
         * reused.
         */
        public override fun refresh() {
            page = 1
            isLoading = false
            getMyAnchors()
        }

        /**
         * Advances page and marks the load as a continuation; page2 is untouched, so paging stays
         * within one filter.
         */
        public override fun loadMore() {
            page++
            isLoading = true
            getMyAnchors()
        }

        fun getMyAnchors() {
            val observer: BaseObserver<MyAnchorsBean> =
                object : BaseObserver<MyAnchorsBean>() {
                    // A null data or total posts 0, and a null list becomes an empty list, so
                    // onDataLoaded always gets a non-null list. postValue lets the count be set
                    // off the main thread.
                    public override fun onReqSuccess(response: BaseResponse<MyAnchorsBean>) {
                        totalHolder.value.postValue(response.data?.total ?: 0)
                        onDataLoaded(response.data?.list ?: emptyList())
                    }

                    public override fun onReqFailure(code: Int, message: String?) {
                        // The code and message are ignored; the pager is only told that the load
                        // failed.
                        onLoadFailed()
                    }
                }
            // The arguments go in the order page2, page, btn_speak (20) and version name. For a
            // TODAY refresh that is 1, 1, 20 and the version name.
            BaseModel.doRequestWithObserver(
                model.value.relationService?.getMyAnchorsList(
                    page2,
                    page,
                    btn_speak,
                    AppUtils.getAppVersionName()
                ),
                lifecycle,
                observer
            )
        }

        companion object {
            private const val btn_speak = 20
        }
    }

    /**
     * Sets missingId before each lookup, so the exception names the first absent view. For
     * example, with et_text absent the chain stops while missingId is R.id.et_text. Only flSearch,
     * recyclerPop and recyclerView are kept for ItemPicker; constraintLayout3, et_text and
     * imageView13 are only checked for presence.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view: View = inflater.inflate(R.layout.activity_anchors, null, false)
        var missingId = R.id.constraintLayout3
        if (ViewBindings.findChildViewById<ShapeConstraintLayout>(view, R.id.constraintLayout3) != null) {
            missingId = R.id.et_text
            if (ViewBindings.findChildViewById<TextView>(view, R.id.et_text) != null) {
                missingId = R.id.fl_search
                val flSearch = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_search)
                if (flSearch != null) {
                    missingId = R.id.imageView13
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.imageView13) != null) {
                        missingId = R.id.recyclerPop
                        val recyclerPop = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerPop)
                        if (recyclerPop != null) {
                            missingId = R.id.recyclerView
                            val recyclerView = ViewBindings.findChildViewById<PagerRecyclerView<*>>(view, R.id.recyclerView)
                            if (recyclerView != null) {
                                // The cast throws ClassCastException unless the inflated root is a
                                // LinearLayout.
                                val root = view as LinearLayout
                                this.viewBinding = ItemPicker(root, flSearch, recyclerPop, recyclerView, 0)
                                // The title bar views live in the same root layout
                                var missingTitleId = R.id.btn_left
                                // Same pattern with missingTitleId across seven title views.
                                // btn_right and rl_title are checked but not kept, and
                                // titleBinding is set only once all seven are found.
                                val btnLeft = ViewBindings.findChildViewById<ImageView>(root, R.id.btn_left)
                                if (btnLeft != null) {
                                    missingTitleId = R.id.btn_right
                                    if (ViewBindings.findChildViewById<ImageView>(root, R.id.btn_right) != null) {
                                        missingTitleId = R.id.ll_filter
                                        val llFilter = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_filter)
                                        if (llFilter != null) {
                                            missingTitleId = R.id.rl_title
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.rl_title) != null) {
                                                missingTitleId = com.dalsavan.common.R.id.title
                                                val title = ViewBindings.findChildViewById<TextView>(root, com.dalsavan.common.R.id.title)
                                                if (title != null) {
                                                    missingTitleId = R.id.title_num
                                                    val titleNum = ViewBindings.findChildViewById<TextView>(root, R.id.title_num)
                                                    if (titleNum != null) {
                                                        missingTitleId = R.id.tv_filter
                                                        val tvFilter = ViewBindings.findChildViewById<TextView>(root, R.id.tv_filter)
                                                        if (tvFilter != null) {
                                                            titleBinding = TitleBarBinding(root, btnLeft, llFilter, title, titleNum, tvFilter, 21)
                                                            // Returns the list binding; titleBinding is reached
                                                            // through the field.
                                                            return this.viewBinding
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when any title-bar view is missing, after viewBinding
                                // has already been assigned.
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        root.getResources().getResourceName(missingTitleId)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(missingId)
            )
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
