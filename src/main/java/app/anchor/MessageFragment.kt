package app.anchor

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.chat.handlers.ActionClickListener
import app.ui.adapter2.FragmentListAdapter
import app.ui.binding.FriendInviteBinding
import views.ViewFinder
import com.dalsavan.app.presenter.MessagePresenter
import com.dalsavan.app.ui.main.msg.CallRecordFragment
import com.dalsavan.app.ui.main.msg.ConversationFragment
import com.dalsavan.app.ui.view.AppAlertDialog
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.util.checkAlbumOrVideoClick
import com.dalsavan.common.BaseApp
import com.dalsavan.common.CommonUtils
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.evlato.event.Analytics
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Hosts two tabs, conversations and call history, in a ViewPager2 with a tab indicator. It
 * subscribes to EventBus in initView and unsubscribes in onDestroyView.
 */
class MessageFragment : BaseTrackFragment(), EventBusListener {
    var binding: FriendInviteBinding? = null
    val fragments = ArrayList<Fragment?>()
    /**
     * Inflated once, on first access, with no parent. The same instance is reused after that.
     */
    val unreadView: Lazy<View> = lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_like_me_unread, null)
    }


    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent and not attached. The view is attached when it is returned as
        // the fragment root.
        val view = inflater.inflate(R.layout.fragment_message, null, false)
        // missingId is set before each lookup. If a lookup fails, the exception names the first
        // view that was not found.
        var missingId = R.id.iv_delete
        val ivDelete = ViewFinder.find(R.id.iv_delete, view) as ImageView?
        if (ivDelete != null) {
            missingId = R.id.iv_msg_task
            val ivMsgTask = ViewFinder.find(R.id.iv_msg_task, view) as ImageView?
            if (ivMsgTask != null) {
                missingId = R.id.iv_msg_task_point
                val ivMsgTaskPoint = ViewFinder.find(R.id.iv_msg_task_point, view) as ImageView?
                if (ivMsgTaskPoint != null) {
                    missingId = R.id.layout_msg_point
                    val layoutMsgPoint = ViewFinder.find(R.id.layout_msg_point, view) as ConstraintLayout?
                    if (layoutMsgPoint != null) {
                        missingId = R.id.magic_indicator
                        val magicIndicator = ViewFinder.find(R.id.magic_indicator, view) as MagicIndicator?
                        if (magicIndicator != null) {
                            missingId = R.id.tv_network_unavailable
                            val tvNetworkUnavailable = ViewFinder.find(R.id.tv_network_unavailable, view) as TextView?
                            if (tvNetworkUnavailable != null) {
                                missingId = R.id.viewPager2
                                val viewPager = ViewFinder.find(R.id.viewPager2, view) as ViewPager2?
                                if (viewPager != null) {
                                    // The layout root must be a LinearLayout, or this cast throws.
                                    val root = view as LinearLayout
                                    binding = FriendInviteBinding(
                                        root, ivDelete, ivMsgTask, ivMsgTaskPoint, layoutMsgPoint,
                                        magicIndicator, tvNetworkUnavailable, viewPager
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId still holds that view's ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView, so events stop once the view is gone.
        EventBus.instance.register(this)

        binding?.apply {
            // Title order must match the order of the fragments added below. Tab 0 is messages and
            // tab 1 is call history.
            val titleList = arrayListOf(getString(R.string.message), getString(R.string.str_call_history))
            val commonNavigator = CommonNavigator(context).apply {
                isAdjustMode = false
                isReselectWhenLayout = true
                adapter = TabNavigatorAdapter(titleList, this@MessageFragment)
            }

            (fifthView as MagicIndicator).navigator = commonNavigator

            CommonUtils.indicatorBindViewPager2(seventhView as ViewPager2, fifthView as MagicIndicator)

            // The list index is the page index. onEvent 5672 relies on index 1 being
            // CallRecordFragment.
            fragments.clear()
            fragments.add(ConversationFragment())
            fragments.add(CallRecordFragment())

            val listAdapter = FragmentListAdapter(this@MessageFragment, fragments)
            (seventhView as ViewPager2).adapter = listAdapter
            // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
            (seventhView as ViewPager2).isUserInputEnabled = false
            // With two pages, a limit of 2 keeps both pages alive instead of recreating them on
            // each switch.
            (seventhView as ViewPager2).offscreenPageLimit = fragments.size
        }
    }

    override fun addListener() {
        (binding?.sixthView as View?)?.setOnClickListener(ActionClickListener(7))
        // The index passed here tells the shared callback class which view was clicked.
        (binding?.secondView as View?)?.setOnClickListener(ActionClickListener2(this, 0))
        (binding?.container as View?)?.setOnClickListener(ActionClickListener2(this, 1))
        (presenter as MessagePresenter?)?.unreadCountView?.observe(
            viewLifecycleOwner,
            Observer(RedBadgeUpdater(this))
        )

//        Listen for red dot messages
        (presenter as MessagePresenter?)?.taskRedPointView?.observe(viewLifecycleOwner, Observer { UnreadIconToggler(this).invoke(it.redPoint) })
    }

    /**
     * Intentionally empty. Data is requested in onResume and lazyLoad.
     */
    override fun initData() {}

    override fun lazyLoad() {
//        Check push permissions
        context?.apply {
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, the system
            // notification toggle is checked instead.
            val isOpen: Boolean = if (Build.VERSION.SDK_INT > 32) {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                        PackageManager.PERMISSION_GRANTED
            } else {
                val notification = NotificationManagerCompat.from(BaseApp.getAppContext())
                notification.areNotificationsEnabled()
            }

            // The prompt is shown on every lazyLoad while notifications are off. Each string falls
            // back to "" if the context is gone.
            if (!isOpen) {
                AppAlertDialog.Builder()
                    .setMessage(context?.getString(R.string.str_open_notification_tip) ?: "")
                    .setCancel(
                        context?.getString(R.string.str_not_now)
                            ?: ""
                    )
                    .setConfirm(
                        context?.getString(R.string.str_open)
                            ?: ""
                    )
                    .setConfirmClickListener(NotificationSettingsClickListener(this@MessageFragment))
                    .create(context)
            }
        }
    }

    override fun createPresenter(): MessagePresenter = initPresenter(MessagePresenter::class.java) as MessagePresenter

    /**
     * Listen for network changes and tab switch requests
     */
    override fun onEvent(event: Event) {
        // 5650 shows sixthView and 5651 hides it. 5672 jumps to the call history tab without
        // animation. Other IDs are ignored.
        when (event.eventId) {
            5650 -> (binding?.sixthView as View?)?.setVisible()
            5651 -> (binding?.sixthView as View?)?.setGone()
            5672 -> (binding?.seventhView as ViewPager2?)?.setCurrentItem(1, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.instance.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Sends the time spent on the list each time the fragment pauses.
        Analytics.getInstance().trackEvent("leave_page",
            mutableMapOf<String, Any>("type" to "msg_list").apply {
                put("stay_duration", stayDuration)
            }
        )
    }

    /**
     * Both red dots are refreshed on every resume, so counts changed elsewhere appear on return.
     */
    override fun onResume() {
        super.onResume()

        checkAlbumOrVideoClick()

//        Call history red dot
        (presenter as MessagePresenter?)?.getCallRecordUnRead()

//        Task red dot
        (presenter as MessagePresenter?)?.getTaskRedPoint()
    }
}
