/*
 * Shows an anchor's work dashboard. The presenter fills a work LiveData that is observed here and
 * handed to WorkResponseConsumer, and guide-step LiveData drive the tip dialogs. Work data is
 * reloaded in onResume, and also on two event-bus ids while the fragment is resumed. Tapping an
 * entry goes through MineEntryClickListener with an integer index, and that listener reads the
 * call-duration tips stored in initData. A camera-plus-microphone permission flow under request
 * code 1001 ends by asking the presenter to go online, and the companion parses abbreviated counts
 * and logs notice clicks.
 */
package app.anchor

import android.Manifest
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.handlers.ActionClickListener
import app.ui.adapter.LeaderAvatarAdapter
import com.dalsavan.app.entity.work.TotalCallDuration
import com.dalsavan.app.presenter.WorkModePresenter
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.ui.view.TipsPopupWindow
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.social.R
import app.ui.binding.FragmentAnchorBinding
import com.evlato.event.Analytics
import guide.ui.GuideStepController
import io.reactivex.disposables.Disposable
import pub.devrel.easypermissions.EasyPermissions

/**
 * 主播-我的-工作页面
 */
class AnchorFragment : BaseTrackFragment(), EventBusListener, EasyPermissions.PermissionCallbacks {

    /**
     * Assigned in initLayout. initView and addListener both dereference it, so they must run after
     * initLayout or the lateinit access throws.
     */
    lateinit var binding: FragmentAnchorBinding

    var subscription: Disposable? = null

    var popupWindow: TipsPopupWindow? = null   // 提示窗

    var adapter: LeaderAvatarAdapter? = null

    var todayCallDuration: TotalCallDuration? = null
    var totalCallDuration: TotalCallDuration? = null
    var averageCallDuration: TotalCallDuration? = null

    /**
     * Set true in onResume and false in onPause. onEvent reads it so that bus events trigger a
     * reload only while the page is in the foreground.
     */
    private var isResumed: Boolean = false

    var animator: ValueAnimator? = null
    var startTime: Long = 0L
    var pendingTag: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroyView, so registration lasts as long as the view
        // does.
        EventBus.instance.register(this)

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and do not pile up when a new view is created.
        GuideStepController.currentStepLive
            .observe(viewLifecycleOwner, { currentStep ->
                // 引导步骤变化时关闭旧的提示窗
                popupWindow?.dismiss()
                GuideDialogShower(this)(currentStep)
            })

        // A null or false value does nothing. Only an explicit true dismisses the tip window and
        // runs GuideEndHandler with that value.
        GuideStepController.finishedLive
            .observe(viewLifecycleOwner, { finished: Boolean? ->
                // 主播新手引导结束或跳过
                if (finished != null && finished) {
                    popupWindow?.dismiss()
                    GuideEndHandler(this)(finished)
                }
            })

        binding.tvMore.setOnClickListener(MineEntryClickListener(this, 5))
        binding.sclLevelData.setOnClickListener(MineEntryClickListener(this, 6))
        binding.sllHelpCenter.setOnClickListener(MineEntryClickListener(this, 0)) // 帮助中心

        // 实时榜
        val recyclerView = binding.rvLeaderBoard
        // The list is horizontal and not reversed, so avatars run left to right from position 0.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        adapter = LeaderAvatarAdapter(recyclerView.context)
        recyclerView.setAdapter(adapter)
        recyclerView.addItemDecoration(LeftSpaceItemDecoration(recyclerView))
    }

    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(WorkModePresenter::class.java)
    }

    override fun isImmersionBar(): Boolean {
        return false
    }

    override fun initData() {
        val presenter = presenter as WorkModePresenter?
        presenter?.workLiveData?.observe(viewLifecycleOwner, { data ->
            WorkResponseConsumer(this)(data)
            // The total-time card's tips go in todayCallDuration and the average-time card's in
            // totalCallDuration, as MineEntryClickListener reads them.
            todayCallDuration = data.totalCallDuration
            totalCallDuration = data.averageCallDuration
        })
    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_anchor, container, false)
        binding = FragmentAnchorBinding.bind(view)
        return view
    }

    /**
     * Only the banner is fetched here. Work data is loaded from onResume instead, so it refreshes
     * whenever the page returns.
     */
    override fun lazyLoad() {
        val presenter = presenter as WorkModePresenter?
        if (presenter != null) {
            presenter.getBanner()
        }
    }

    override fun addListener() {
        binding.tvTodayData.setOnClickListener(MineEntryClickListener(this, 1))
        binding.tvTotalCallTitle.setOnClickListener(MineEntryClickListener(this, 2))
        binding.tvAverageCallTitle.setOnClickListener(MineEntryClickListener(this, 3))
        binding.sllLeaderBoard.setOnClickListener(MineEntryClickListener(this, 4))
        binding.topCard.setOnClickListener(ActionClickListener(6))
    }

    override fun onResume() {
        super.onResume()
        isResumed = true

        (presenter as WorkModePresenter?)?.loadWorkData()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false

        // linkedMapOf keeps the parameters in insertion order, with type first and stay_duration
        // second.
        Analytics.trackEventWithParams(
            "leave_page",
            linkedMapOf(
                Pair("type", "work_table"),
                Pair("stay_duration", stayDuration),
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops a running animation from updating views that no longer exist, and
        // nulling drops the reference to it.
        animator?.cancel()
        animator = null
        EventBus.instance.unregister(this)
    }

    override fun onEvent(event: Event) {
        // 页面可见时收到这些事件就刷新工作数据
        when (event.eventId) {
            // Ids 5668 and 5680 take the same path. The data is reloaded only when resumed;
            // otherwise the event is dropped and the next onResume reload covers it.
            5668 -> {
                if (isResumed) {
                    val presenter = presenter as WorkModePresenter?
                    presenter?.loadWorkData()
                }
            }
            5680 -> {
                if (isResumed) {
                    val presenter = presenter as WorkModePresenter?
                    presenter?.loadWorkData()
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Log.i("AnchorFragment", "onPermissionsGranted")
        if (requestCode == 1001) {
            // Both permissions must be in the granted list. A grant of only one of them falls
            // through and does nothing here.
            if (perms.contains(Manifest.permission.CAMERA) && perms.contains(Manifest.permission.RECORD_AUDIO)) {
                // Returns if the fragment is detached, because the requireContext call below would
                // throw.
                if (context == null) {
                    return
                }
                // Rechecks the current grant state. Once both permissions are held, the presenter
                // is asked to go online; if either is still missing, the same rationale request is
                // issued again under 1001.
                if (EasyPermissions.hasPermissions(
                        requireContext(),
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    val presenter = presenter as WorkModePresenter?
                    if (presenter != null) {
                        presenter.toggleOnline(true)
                    }
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        getString(R.string.apply_permission_tip),
                        1001,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions dispatch it to onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    companion object {

        @JvmStatic
        fun parseCount(s: String): Long {
            if (s.isBlank()) return 0L
            val cleanString = s.replace(",", "").trim()
            return try {
                val multiplier = when {
                    cleanString.endsWith("K", true) -> 1_000.0
                    cleanString.endsWith("M", true) -> 1_000_000.0
                    else -> 1.0
                }

                val value = if (multiplier != 1.0) {
                    cleanString.substring(0, cleanString.length - 1).toDouble() * multiplier

                } else {
                    cleanString.toDouble()
                }

                value.toLong()

            } catch (e: Exception) {
                // Any parse failure gives 0. Examples are "abc", or a lone "K" whose number part
                // becomes an empty string.
                0L
            }
        }

        /**
         * 记录通知点击事件
         */
        @JvmStatic
        fun trackNoticeClick(source: String?) {
            // source may be null and is placed into the map as it is.
            Analytics.trackEventWithParams(
                "click_notice",
                hashMapOf(Pair("source", source))
            )
        }

    }
}
