/*
 * Shows the task screen: a banner, a broadcast ticker, a balance text and a pull-to-refresh list
 * of tasks, acting as the TaskView that TaskPresenter reports into. initLayout must run first,
 * because it finds every required child view and fills the lateinit binding that all other methods
 * read. onResume asks the presenter for the task list, and the results come back through
 * showTaskList, which also ends any running refresh. Tapping a task asks the presenter whether it
 * may be opened, then either starts the detail screen or shows a toast.
 */
package app.anchor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.store.GuideFileStore
import app.ui.adapter.BannerRoundImageAdapter
import app.ui.adapter.TaskListAdapter
import app.ui.binding.LiveRoomBinding
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.act.TaskDetail
import com.dalsavan.app.presenter.TaskPresenter
import com.dalsavan.app.ui.mine.TaskDetailActivity
import com.dalsavan.app.ui.mine.TaskView
import com.dalsavan.app.ui.play.SquareActivity
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.app.util.formatCountString
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.transformer.MZScaleInTransformer
import views.ViewFinder
import com.dalsavan.app.entity.BannerImage
import com.dalsavan.app.entity.act.Task

class TaskFragment : BaseTrackFragment(), TaskView {

    /**
     * Assigned only in initLayout; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LiveRoomBinding

    /**
     * Stays null if initView ran without a context, which makes the adapter?. calls below do
     * nothing.
     */
    private var adapter: TaskListAdapter? = null

    /**
     * Each click target gets a handler built with its own number; the refresh layout reports back
     * to this fragment with code 2.
     */
    override fun addListener() {
        (binding.rootView as View).setOnClickListener(app.chat.handlers.ActionClickListener(9))
        (binding.imageViewX as View).setOnClickListener(app.chat.handlers.ActionClickListener(10))
        (binding.hostHeadImgg as SmartRefreshLayout).setOnRefreshListener(RefreshResultCallback(this, 2))
        (binding.followersImg as View).setOnClickListener(
            app.anchor.ActionClickListener(
                this,
                1
            )
        )
    }

    /**
     * Replaces the list contents rather than appending; null entries are dropped, and a null list
     * just clears it. Example: [a, null, b] shows a and b.
     */
    override fun showTaskList(dataList: ArrayList<Task?>?) {
        // finishRefresh runs even for an empty result, so the pull-to-refresh spinner never stays
        // stuck.
        adapter?.clear()
        adapter?.addAll(dataList?.filterNotNull().orEmpty())
        (binding.hostHeadImgg as SmartRefreshLayout).finishRefresh()
    }

    override fun showTaskDetail(item: TaskDetail?) {

    }

    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(TaskPresenter::class.java)
    }

    override fun showBanners(list: List<BannerImage?>?) {
        // A null or empty list leaves whatever banner was shown before.
        if (!list.isNullOrEmpty()) {
            (binding.hostNickName as Banner<*, *>).addBannerLifecycleObserver(this).setAdapter(
                BannerRoundImageAdapter(list as List<com.dalsavan.app.entity.act.Banner>)
            ).addPageTransformer(MZScaleInTransformer())
        }
    }

    override fun initData() {
        (presenter as TaskPresenter?)?.let { presenter ->
            presenter.userInfoData.observe(viewLifecycleOwner) { data ->
                (binding.customer as TextView).text = data.formatCountString()
            }
        }
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed only for layout params; attachToRoot is false because the
        // fragment framework attaches the view itself.
        val view = inflater.inflate(R.layout.fragment_task, container, false)
        // id of the view currently looked up, reported if it is missing
        var missingId = R.id.banner_view
        // Each lookup runs only after the previous one found its view, and missingId is moved
        // forward just before each, so the exception names the first view that is absent.
        // btn_right and fl_title are checked for presence but not kept.
        val bannerView = ViewFinder.findChildViewById(R.id.banner_view, view) as Banner<*, *>?
        if (bannerView != null) {
            missingId = R.id.broadcast_view
            val broadcastView = ViewFinder.findChildViewById(R.id.broadcast_view, view) as BroadcastView?
            if (broadcastView != null) {
                missingId = R.id.btn_right
                if ((ViewFinder.findChildViewById(R.id.btn_right, view) as TextView?) != null) {
                    missingId = R.id.fl_guide
                    val flGuide = ViewFinder.findChildViewById(R.id.fl_guide, view) as FrameLayout?
                    if (flGuide != null) {
                        missingId = R.id.fl_title
                        if ((ViewFinder.findChildViewById(R.id.fl_title, view) as FrameLayout?) != null) {
                            missingId = R.id.ll_post
                            val llPost = ViewFinder.findChildViewById(R.id.ll_post, view) as LinearLayout?
                            if (llPost != null) {
                                missingId = R.id.recycler_view
                                val recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, view) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = R.id.refresh_layout
                                    val refreshLayout =
                                        ViewFinder.findChildViewById(R.id.refresh_layout, view) as SmartRefreshLayout?
                                    if (refreshLayout != null) {
                                        missingId = R.id.rl_balance
                                        val rlBalance = ViewFinder.findChildViewById(R.id.rl_balance, view) as RelativeLayout?
                                        if (rlBalance != null) {
                                            missingId = R.id.tv_balance
                                            val tvBalance = ViewFinder.findChildViewById(R.id.tv_balance, view) as TextView?
                                            if (tvBalance != null) {
                                                // The layout's root must be a RelativeLayout, or
                                                // this cast throws ClassCastException.
                                                val root = view as RelativeLayout
                                                binding = LiveRoomBinding(
                                                    root, bannerView, broadcastView, flGuide, llPost,
                                                    recyclerView, refreshLayout, rlBalance, tvBalance
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter = context?.let {
            TaskListAdapter(it).apply {
                // Runs when a list item reports an action; the second argument is ignored and only
                // the item's task_id and task_func are used.
                pendingState = { item, _ ->
                    (presenter as TaskPresenter?)?.checkTaskJump(item.task_id) {
                        // Here it is the Boolean result of checkTaskJump, not the context captured
                        // by the outer let.
                        if (it) {
                            TaskDetailActivity.start(
                                item.task_func,
                                this@TaskFragment.context,
                                item.task_id
                            )
                        } else {
                            ToastUtil.showShortToast(R.string.str_enter_task_tips)
                        }
                    }
                }
            }
        }
        (binding.commentRecyclerView as RecyclerView).adapter = adapter
    }

    override fun lazyLoad() {
        // The guide overlay stays visible until the guide store holds the "task_list" key.
        if (!GuideFileStore.getInstance().containsKey("task_list")) {
            (binding.followersImg as View).setVisible()
        }
    }


    override fun showBroadcast(data: BroadcastEntity) {
        // Only the square part of the broadcast is shown; a missing or empty list leaves the
        // ticker unchanged.
        val list = data.list?.square
        if (!list.isNullOrEmpty()) {
            (binding.viewerCount as BroadcastView).showBroadcast(R.color.color_3, list) { _, _ ->
                val intent = Intent(context, SquareActivity::class.java)
                // If the fragment is detached and context is null, the tap does nothing.
                context?.startActivity(intent)
            }
        }
    }

    override fun onResume() {
        // Reloading on every resume refreshes the list after returning from a task's detail
        // screen.
        super.onResume()
        (presenter as TaskPresenter?)?.loadTaskList()
    }
}
