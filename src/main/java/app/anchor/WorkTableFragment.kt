/*
 * Hosts a two-page pager (work table and tasks) under a MagicIndicator tab strip, and keeps a task
 * red dot in sync with the presenter. initLayout builds the binding that every later method casts
 * into, so it must run first. initView also registers with EventBus, and onDestroyView undoes
 * that. initData asks the presenter for the red-point state and, when task_interval_time is
 * positive, starts a poller held in refreshJob. The presenter's LiveData then sets the red dot and
 * the activity's unread view, either at once or, when there is a bubble, after RedPointHideLambda
 * waits for the bubble's showTime.
 */
package app.anchor

import app.ui.adapter2.FragmentListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dalsavan.app.presenter.WorkModePresenter
import com.dalsavan.app.ui.main.fragment.AnchorTaskFragment
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.common.CommonUtils
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.social.R
import app.store.ConfigStore
import app.render.FourViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class WorkTableFragment : BaseTrackFragment(), EventBusListener {
    lateinit var binding: FourViewBinding
    /**
     * Only one poller runs at a time, because initData cancels any earlier job before it launches
     * a new one.
     */
    var refreshJob: Job? = null
    var lastTouchX = 0f
    var lastTouchY = 0f
    /**
     * Index 0 holds the AnchorFragment and index 1 the AnchorTaskFragment. Other classes read
     * index 1 with getOrNull, so they get null instead of an exception when the list is empty.
     */
    val tabFragments = ArrayList<Fragment?>()

    override fun addListener() {}

    override fun createPresenter() = null

    override fun initData() {
        (presenter as WorkModePresenter?)?.getTaskRedPoint()
        val taskIntervalTime =
            ConfigStore.getInstance().getInt(-1, "task_interval_time")
        // Polling starts only for a positive interval. Zero or a negative value leaves just the
        // single request above.
        if (taskIntervalTime > 0) {
            refreshJob?.cancel()
            refreshJob = null
            // Because the job is launched on lifecycleScope, it is also cancelled when the
            // fragment's lifecycle is destroyed.
            refreshJob = lifecycleScope.launch {
                TaskRedPointPoller(taskIntervalTime, this@WorkTableFragment).run(this)
            }
        }
    }

    override fun initLayout(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_work_table, container, false)
        // id of the view looked up last, reported if it is missing
        var missingId = R.id.indicator
        val indicator = view.findViewById<MagicIndicator>(R.id.indicator)
        if (indicator != null) {
            missingId = R.id.iv_get_gold
            val getGoldView = view.findViewById<ImageView>(R.id.iv_get_gold)
            if (getGoldView != null) {
                missingId = R.id.red_dot
                val redDot = view.findViewById<ImageView>(R.id.red_dot)
                if (redDot != null) {
                    missingId = R.id.view_pager2
                    val viewPager = view.findViewById<ViewPager2>(R.id.view_pager2)
                    if (viewPager != null) {
                        // This cast requires the layout's root to be a LinearLayout; any other
                        // root type throws ClassCastException.
                        val root = view as LinearLayout
                        binding = FourViewBinding(
                            root,
                            indicator,
                            getGoldView,
                            redDot,
                            viewPager,
                            16
                        )
                        return root
                    }
                }
            }
        }
        // Reached when any lookup returns null. missingId names the first view that is missing:
        // for example, with no red_dot the message carries the resource name of R.id.red_dot.
        throw NullPointerException(
            "Missing required view with ID: "
                .plus(view.resources.getResourceName(missingId))
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventBus.instance.register(this)
        tabFragments.clear()
        tabFragments.add(AnchorFragment())
        tabFragments.add(AnchorTaskFragment())
        val fragmentListAdapter = FragmentListAdapter(this, tabFragments)

        (binding.fourth as ViewPager2).also { pager ->
            pager.adapter = fragmentListAdapter
            // Setting the limit to the page count keeps both pages created, so the task fragment
            // at index 1 exists even while it is off screen.
            pager.offscreenPageLimit = tabFragments.size
            pager.isUserInputEnabled = true
            pager.setOnTouchListener(TouchInterceptListener(this))
            pager.registerOnPageChangeCallback(TaskTabPageListener(this))
        }

        val titles = listOf(
            getString(R.string.work_table),
            getString(R.string.str_task)
        )
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = TabTitleAdapter2(titles, this)
        val magicIndicator = binding.first as MagicIndicator
        magicIndicator.setNavigator(commonNavigator)
        CommonUtils.indicatorBindViewPager2(binding.fourth as ViewPager2, magicIndicator)

        // The presenter is created here rather than in createPresenter, so it stays null until
        // initView runs. initData's safe call allows for that.
        presenter = WorkModePresenter().apply {
            taskRedPointLiveData?.observe(viewLifecycleOwner) { bean ->
                lifecycleScope.launch {
                    // With no bubble to show, the unread view and the red dot (third) follow
                    // redPoint. The update is skipped when the red dot is already visible and
                    // redPoint is true, because nothing would change.
                    if (bean.bubble == null || !bean.bubble.display) {
                        if ((binding.third as View).visibility != View.VISIBLE || !bean.redPoint) {
                            val unreadView = activity?.findViewById<View>(R.id.dynamic_unread_num_tv)
                            unreadView?.visibility = if (bean.redPoint) View.VISIBLE else View.INVISIBLE
                            if (bean.redPoint) (binding.third as View).visibility =
                                View.VISIBLE else (binding.third as View).visibility = View.GONE
                        }
                    } else {
                        // With a bubble, the red dot is hidden at once, and showTime and redPoint
                        // are handed to countdownSubscriber2.
                        (binding.third as View).visibility = View.GONE
                        val showTime = bean.bubble.showTime
                        val redPoint = bean.redPoint
                        // The coroutine suspends here on the main thread while RedPointHideLambda
                        // waits showTime seconds before changing the views. For example, a
                        // showTime of 3 delays the update by 3000 ms.
                        withContext(Dispatchers.Main) {
                            RedPointHideLambda(showTime, this@WorkTableFragment, redPoint)()
                        }
                    }
                }
            }
        }
    }

    override fun lazyLoad() {}

    override fun onEvent(event: Event) {
        // 5673: switch to the task tab
        if (event.eventId == 5673) {
            (binding.fourth as ViewPager2).setCurrentItem(1, false)
            // When eventValue is missing or is not a String, "tab1_icon" is used as the entry
            // source.
            val from = event.eventValue as? String ?: "tab1_icon"
            (tabFragments.getOrNull(1) as? AnchorTaskFragment)?.trackEnterPage(from)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Polling stops together with the view, and the EventBus registration from initView is
        // removed so no events arrive afterwards.
        refreshJob?.cancel()
        refreshJob = null
        EventBus.instance.unregister(this)
    }
}
