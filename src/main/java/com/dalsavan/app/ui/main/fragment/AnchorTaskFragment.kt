/*
 * Hosts the anchor task screen: it inflates a fixed layout, checks that its required child views
 * exist, and wraps several of them in a LayoutBindings object that the rest of the fragment and
 * CountDownTextUpdater read. initData ties the WorkModePresenter task LiveData to
 * AnchorTaskDataHandler and requests tasks. initView builds the daily and newbie adapters with
 * their click handlers and puts the newbie adapter in the task list. Later resumes request tasks
 * again, and handleAction turns action strings into tab-switch events or activity launches.
 */
package com.dalsavan.app.ui.main.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.adapter.DailyTaskAdapter
import app.ui.adapter.NewbieTaskAdapter
import app.ui.binding.LayoutBindings
import com.dalsavan.app.call.RtcBeautyConfig
import com.dalsavan.app.presenter.WorkModePresenter
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.app.ui.mine.BeautyFaceActivity
import com.dalsavan.app.ui.mine.InvitedMakeMoneyActivity
import com.dalsavan.app.ui.mine.WorkModeSettingActivity
import com.dalsavan.app.ui.mine.level.LevelActivity
import com.dalsavan.app.ui.play.QuestionnaireActivity
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.ui.work.GroupMessageActivity
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout
import com.evlato.event.Analytics
import io.reactivex.disposables.Disposable
import views.ViewFinder

// 主播任务页
class AnchorTaskFragment : BaseTrackFragment() {

    /**
     * Set only in initLayout, so initView and CountDownTextUpdater depend on initLayout having
     * returned first.
     */
    lateinit var binding: LayoutBindings
    /**
     * Created in initView with DailyTaskClickHandler attached; the RecyclerView set up there is
     * given newbieTaskAdapter instead.
     */
    lateinit var taskAdapter: DailyTaskAdapter
    lateinit var newbieTaskAdapter: NewbieTaskAdapter
    var disposable: Disposable? = null

    /**
     * Guards trackEnterPage so its two events fire once per resumed period; onResume clears it
     * again.
     */
    var hasTrackedEnter = false
    var hasPendingUpdate = false

    /**
     * Sends both analytics events with the same source value, at most once until onResume resets
     * hasTrackedEnter; e.g. two calls in one resumed period produce a single pair of events.
     */
    fun trackEnterPage(source: String) {
        if (!hasTrackedEnter) {
            Analytics.trackEventWithParams("enter_anchor_task_fragment", mutableMapOf("source" to source))

            Analytics.trackEventWithParams(
                "task_details_page",
                mutableMapOf("source" to source)
            )

            hasTrackedEnter = true
        }
    }

    /**
     * True until lazyLoad or the first onResume clears it; while it is set, onResume skips its
     * reload, since initData already asks the presenter for tasks.
     */
    var firstLoad = true

    override fun isImmersionBar(): Boolean = false

    /**
     * The presenter built here is cast back to WorkModePresenter wherever it is used; a null
     * presenter makes those calls do nothing.
     */
    override fun createPresenter(): BaseUIPresenter<*>? = initPresenter(WorkModePresenter::class.java)

    /**
     * Each view that is found moves missingId on to the next ID, so the exception names the first
     * view that is absent; e.g. if rv_task is missing, cl_root, layout_hint and ll_right pass and
     * the message names rv_task.
     */
    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_anchor_task, container, false)
        // 依次查找必需的子 View，缺失时报出对应的资源名
        var missingId = R.id.cl_root
        val clRoot = ViewFinder.findChildViewById(R.id.cl_root, view) as ConstraintLayout?
        if (clRoot != null) {
            missingId = R.id.layout_hint
            // layout_hint, ll_right, tv_daily, tv_hint and tv_newbie are only checked for presence
            // and are not kept in the binding.
            if ((ViewFinder.findChildViewById(R.id.layout_hint, view) as ConstraintLayout?) != null) {
                missingId = R.id.ll_right
                if ((ViewFinder.findChildViewById(R.id.ll_right, view) as LinearLayout?) != null) {
                    missingId = R.id.rv_task
                    val rvTask = ViewFinder.findChildViewById(R.id.rv_task, view) as RecyclerView?
                    if (rvTask != null) {
                        missingId = R.id.segmented_container
                        val segmentedContainer =
                            ViewFinder.findChildViewById(R.id.segmented_container, view) as ShapeLinearLayout?
                        if (segmentedContainer != null) {
                            missingId = R.id.tv_coins
                            val tvCoins = ViewFinder.findChildViewById(R.id.tv_coins, view) as TextView?
                            if (tvCoins != null) {
                                missingId = R.id.tv_count_down
                                val tvCountDown = ViewFinder.findChildViewById(R.id.tv_count_down, view) as TextView?
                                if (tvCountDown != null) {
                                    missingId = R.id.tv_daily
                                    if ((ViewFinder.findChildViewById(R.id.tv_daily, view) as TextView?) != null) {
                                        missingId = R.id.tv_hint
                                        if ((ViewFinder.findChildViewById(R.id.tv_hint, view) as TextView?) != null) {
                                            missingId = R.id.tv_newbie
                                            if ((ViewFinder.findChildViewById(R.id.tv_newbie, view) as TextView?) != null) {
                                                // The inflated root must be a RelativeLayout, or
                                                // this cast throws ClassCastException rather than
                                                // the missing-view error.
                                                val root = view as RelativeLayout
                                                // Only root, cl_root, rv_task, segmented_container,
                                                // tv_coins and tv_count_down are passed in, in that
                                                // order.
                                                binding = LayoutBindings(
                                                    root, clRoot, rvTask, segmentedContainer,
                                                    tvCoins, tvCountDown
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
        // Reached only when some required child is null; getResourceName turns missingId into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed; a
     * null presenter skips both the observation and the load.
     */
    override fun initData() {
        (presenter as WorkModePresenter?)?.anchorTasksLiveData?.observe(viewLifecycleOwner, Observer(AnchorTaskDataHandler(this)))
        (presenter as WorkModePresenter?)?.loadAnchorTasks()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The context comes from the bound root view, so the binding from initLayout must already
        // exist.
        val context = (binding.root as RelativeLayout).context

        taskAdapter = DailyTaskAdapter(context).apply {
            onTaskClick = DailyTaskClickHandler(this@AnchorTaskFragment)
        }

        newbieTaskAdapter = NewbieTaskAdapter(context).apply {
            onItemClick = NewbieTaskClickHandler(this@AnchorTaskFragment)
        }

        (binding.quaternaryView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(TaskItemSpacingDecoration(context))
            // The list shows newbieTaskAdapter; taskAdapter is built above but not attached to
            // this RecyclerView.
            adapter = newbieTaskAdapter
        }
    }

    override fun addListener() {}

    /**
     * Only clears firstLoad, so the next onResume reloads tasks.
     */
    override fun lazyLoad() {
        firstLoad = false
    }

    /**
     * Each resume allows enter tracking again and, unless firstLoad is still set, asks the
     * presenter for tasks; a resume that finds firstLoad set only clears it.
     */
    override fun onResume() {
        super.onResume()
        hasTrackedEnter = false
        if (!firstLoad) {
            (presenter as WorkModePresenter?)?.loadAnchorTasks()
        } else {
            firstLoad = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases any subscription held in disposable once the view is gone.
        disposable?.dispose()
    }

    /**
     * Unrecognised actions do nothing. The three tab actions post the same event code with an
     * argument one less than the tab number: goMainTab1 sends 0, goMainTab2 sends 1, goMainTab3
     * sends 2.
     */
    fun handleAction(action: String) {
        when (action) {
            "goMainTab2" -> EventBus.instance.post(Event(6217, 1))
            "goMainTab1" -> EventBus.instance.post(Event(6217, 0))
            "goMainTab3" -> EventBus.instance.post(Event(6217, 2))
            "goLevelDetails" -> startActivity(Intent(context, LevelActivity::class.java))
            "goMakeMoney" -> context?.let { InvitedMakeMoneyActivity.start(it, null) }
            "goTest" -> {
                // When the fragment is detached, context is null: the intent is still built but
                // never started.
                val context = context
                val intent = Intent(context, QuestionnaireActivity::class.java)
                context?.startActivity(intent)
            }
            "goBackgroudMode" -> context?.let { it.startActivity(Intent(it, WorkModeSettingActivity::class.java)) }
            "goBeauty" -> if (RtcBeautyConfig.USE_COSMOS_BEAUTY) {
                startActivity(Intent(context, BeautyFaceActivity::class.java))  // cosmos 美颜
            }
            "goAlbum" -> DynamicActivity.start(requireContext())
            "goGroupMsg" -> context?.let { startActivity(Intent(it, GroupMessageActivity::class.java)) }
        }
    }
}
