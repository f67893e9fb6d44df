/*
 * Hosts the main screen: a root layout holding a bottom bar and a ViewPager2 whose adapter comes
 * from the presenter, with swiping turned off so pages change only from code. initBinding must run
 * before the rest, since the other methods reach the bar and pager through binding's second and
 * third members. Presenter LiveData and EventBus events drive popups, page switches and the
 * work-mode state. Going online goes through the presenter's shared model once camera and
 * microphone permissions are held. The event bus registration, tab listener, network callback and
 * forever observers set up in initView and initData are released when the activity is destroyed.
 */
package com.dalsavan.app

import android.Manifest
import android.app.ActivityManager
import android.content.Intent
import android.net.NetworkRequest
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.work.ReviewData
import com.dalsavan.app.keeplive.LocalService
import com.dalsavan.app.pag.manager.GiftEffectCache
import com.dalsavan.app.pag.manager.PreloadObserver
import com.dalsavan.app.presenter.MainPresenter
import com.dalsavan.app.presenter.NeedExamineObserver
import com.dalsavan.app.presenter.ToggleOnlineObserver
import com.dalsavan.app.ui.dialog.DynamicContentDialog
import com.dalsavan.app.ui.dialog.RemindBindPhoneDialog
import com.dalsavan.app.ui.dialog.ReviewBlockingDialog
import com.dalsavan.app.ui.view.identity.main.MainBottomAnchorView
import com.dalsavan.app.ui.view.update.UpdateManager
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.CommonUtils
import com.dalsavan.common.MainTabNavigator
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.dialogchain.DialogChain
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import com.gyf.immersionbar.ImmersionBar
import com.evlato.event.Analytics
import app.dialog.QuestionnaireTestDialog
import app.dialog.RebateDialog
import app.network.NetworkStateInitializer
import pub.devrel.easypermissions.EasyPermissions
import app.startup.ConnectionTipRunnable
import app.startup.MainPageChangeListener
import app.support.WebBinding
import java.lang.ref.WeakReference

/**
 * Acts as the event bus listener for onEvent, as the EasyPermissions callback for request 1001,
 * and as MainTabNavigator's tab switch listener.
 */
class MainActivity : BaseActivity<MainPresenter, IBaseView>(), EventBusListener,
    EasyPermissions.PermissionCallbacks, MainTabNavigator.TabSwitchListener {
    private var reviewDialog: ReviewBlockingDialog? = null
    /**
     * Builds the review dialog on first use and then returns that same instance, so the isShowing
     * checks in onEvent test the dialog that was actually shown.
     */
    fun getReviewDialog(): ReviewBlockingDialog {
        return reviewDialog ?: ReviewBlockingDialog().also { reviewDialog = it }
    }

    /**
     * Created the first time event 5666 needs it and reused after that.
     */
    private var workModeDialog: RebateDialog? = null
    /**
     * Holds the latest bind-phone dialog so that event 5656 can dismiss it.
     */
    private var messageDialog: RemindBindPhoneDialog? = null

    /**
     * Stays null until the first non-review 5654 event. Because it is non-null after that, the
     * chain is built and started at most once per activity instance.
     */
    private var dialogChain: DialogChain? = null
    /**
     * These two observers are attached with observeForever, so they are kept in fields and
     * onDestroy can remove the same instances.
     */
    private val logoutObserver = Observer<Any> { runOnUiThread(ConnectionTipRunnable(this, 0)) }
    private val disconnectObserver = Observer<Any> { runOnUiThread(ConnectionTipRunnable(this, 1)) }
    /**
     * A single questionnaire dialog is shared by the needExamineSignal observer, the dialog chain
     * and the dismissal in event 5665.
     */
    private val interceptor: Lazy<QuestionnaireTestDialog> =
        lazy { QuestionnaireTestDialog() }
    var binding: WebBinding? = null
    /**
     * Inflates without a parent and looks up the bottom bar and then the pager. id always holds
     * the id of the last lookup, so the exception names the missing view. For example, if the bar
     * is found but the pager is not, the message names view_pager.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_main, null, false)
        var id = R.id.bottom_layout
        val bottomLayout = ViewBindings.findChildViewById<MainBottomAnchorView>(view, id)
        if (bottomLayout != null) {
            id = R.id.view_pager
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, id)
            if (viewPager != null) {
                // The root view is cast to ConstraintLayout, so a layout with any other root type
                // fails here with a ClassCastException.
                binding = WebBinding(view as ConstraintLayout, bottomLayout, viewPager, 4)
                return binding!!
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onTabSelected(position: Int) {
        // Only positions in [0, itemCount) are accepted. Without a pager or adapter the count is
        // taken as 0, so every position is ignored. With 4 pages, position 4 returns early and
        // position 3 switches.
        if (position < 0 || position >= ((binding?.third as ViewPager2?)?.adapter?.itemCount ?: 0)) {
            return
        }
        // 切换逻辑
        (binding?.third as ViewPager2?)?.setCurrentItem(position, false)
    }

    /**
     * Page changes are reported to MainPageChangeListener, which is given this activity.
     */
    override fun addListener() {
        (binding?.third as ViewPager2?)?.registerOnPageChangeCallback(MainPageChangeListener(this))
    }

    override fun createPresenter(): BaseUIPresenter<IBaseView>? {
        return initPresenter(MainPresenter::class.java)
    }

    /**
     * Observers attached here with observe(this) follow this activity's lifecycle and are removed
     * when it is destroyed. The two connection tips are observed forever, so they reach the screen
     * on top while this one is stopped; onDestroy removes them.
     */
    override fun initData() {
        UpdateManager(this).checkUpdate()
        // Preload the gift effect sources
        Log.d("PagPreloader", "preload pag file")
        // Starts the gift effect source request while the screen is built. The result goes to
        // PreloadObserver rather than to this activity.
        val giftModel = GiftEffectCache.giftModel.value
        val preloadCallback = PreloadObserver()
        // Requests the gift effect source list. The result goes to PreloadObserver, and the
        // request is bound to the gift model's lifecycle.
        BaseModel.doRequestWithObserver(
            giftModel.giftService.value?.giftEffectSourceList(),
            giftModel.lifecycle,
            preloadCallback
        )
        (presenter as MainPresenter?)?.let { p ->
            (p.unreadCountLive.value)?.observe(this) {
                (binding?.second as MainBottomAnchorView?)?.updateMineRedDot()
            }
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.mainUiFirstLive.value)?.observe(this) {
                pauseWebVideo()
                updateMainDialog1(this@MainActivity)
            }
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.mainUiSecondLive.value)?.observe(this) {
                updateMainDialog2(this@MainActivity)
            }
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.noticeLive.value)?.observe(this) {
                updateNoticeTopDialog(this@MainActivity, it)
            }
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.mainDialogLive.value)?.observe(this) {
                showUpdateTopDialog(this@MainActivity, it)
            }
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.bindPhoneSignal.value).observe(this) {
                // Every emission creates a new dialog and overwrites messageDialog, so event 5656
                // can only dismiss the most recent one.
                messageDialog = RemindBindPhoneDialog().also { it.showDialog(this, null) }
            }
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.needExamineSignal.value).observe(this) {
                // The value is stored on the shared questionnaire dialog whether or not it is
                // shown. The dialog only appears when needCheck is true, and a null value counts
                // as false.
                interceptor.value.needExamine = it
                if (it?.needCheck == true) {
                    interceptor.value.showDialog(this, null)
                }
            }
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.onlineStatusLive).observe(this) {
                // setWorkMode ignores values equal to the current mode, so repeated emissions have
                // no effect.
                setWorkMode(it)
            }
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.logoutSignal.value).observeForever(logoutObserver)
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.disconnectSignal.value).observeForever(disconnectObserver)
        }
        (presenter as MainPresenter?)?.let { p ->
            (p.dynamicDialogLive).observe(this) {
                // A new dialog is created for each emission, carrying the emitted content as
                // notify.
                DynamicContentDialog().also { dialog -> dialog.notify = it }.showDialog(this, null)
            }
        }
    }

    override fun initView() {
        // The navigator holds only a weak reference, so it does not keep the activity alive.
        // onDestroy clears it and onResume dispatches any pending tab.
        MainTabNavigator.listenerRef =
            WeakReference(this)
        // Registration is matched by the unregister call in onDestroy, after which onEvent stops
        // receiving events.
        EventBus.getInstance().register(this)
        val netWorkInitializer = NetworkStateInitializer()
        netWorkInitializer.context = this
        // Seeds the initializer before its callback is registered: connectedState if the network
        // is up at startup, otherwise 0.
        netWorkInitializer.updateState(
            if (CommonUtils.isNetworkConnected()) netWorkInitializer.connectedState else 0
        )
        val builder = NetworkRequest.Builder()
        // The request is built with no capabilities set, so the initializer receives callbacks for
        // the default network request.
        netWorkInitializer.getConnectivityManager().registerNetworkCallback(builder.build(), netWorkInitializer)
        // The callback is unregistered when this activity is destroyed.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    netWorkInitializer.getConnectivityManager().unregisterNetworkCallback(netWorkInitializer)
                    // The observer removes itself after unregistering, so it does not stay
                    // attached to the finished lifecycle.
                    lifecycle.removeObserver(this)
                }
            }
        })
        (presenter as MainPresenter?)?.let { p ->
            (p.pagerSetupLive.value)?.observe(this) {
                // Runs whenever the presenter posts an adapter. Setting offscreenPageLimit to
                // itemCount keeps every page built. For example, with 4 pages the limit is 4 and
                // switching tabs never recreates a page.
                val pager = binding?.third as ViewPager2?
                pager?.adapter = it
                pager?.isUserInputEnabled = false
                pager?.offscreenPageLimit = it.itemCount
            }
        }
    }

    override fun setStatusBar(view: ViewGroup?) {
        // Dark status bar icons over a transparent bar. onResume calls this each time so the
        // setting is reapplied after other screens change it.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            transparentStatusBar()
            init()
        }
    }

    override fun onEvent(event: Event) {
        // Events are dispatched by id and unknown ids are ignored. The casts on eventValue are
        // unchecked: the poster must send an Int for 6217, a Boolean for 5653, a ReviewData for
        // 5654 and a String for 5667, or a ClassCastException is thrown.
        when (event.eventId) {
            5670 -> toggleOnline2()
            5657 -> (binding?.second as MainBottomAnchorView?)?.updateMineRedDot()
            // Closes the bind-phone dialog and jumps straight to page 3 without animation,
            // skipping onTabSelected's range check.
            5656 -> {
                messageDialog?.dismissDialog()
                (binding?.third as ViewPager2?)?.setCurrentItem(3, false)
            }

            6217 -> {
                val position = event.eventValue as Int
                (binding?.third as ViewPager2?)?.setCurrentItem(position, false)
            }

            5653 -> setWorkMode(event.eventValue as Boolean)

            5654 -> {
                val review = event.eventValue as ReviewData
                // While under review, the blocking dialog is shown once and not re-shown if it is
                // already up. Otherwise it is dismissed, and the examine request and dialog chain
                // are started once.
                if (review.isReview) {
                    if (!getReviewDialog().isShowing()) {
                        val dialog = getReviewDialog()
                        dialog.review = review
                        // The dialog's binding may not exist yet if the dialog has never been
                        // shown. In that case the error is caught and only the review field is set
                        // before showDialog.
                        try {
                            (dialog.binding.third as TextView).text = review.reviewContent.toString()
                        } catch (e: UninitializedPropertyAccessException) {
                            e.printStackTrace()
                        }
                        getReviewDialog().showDialog(this, null)
                    }
                } else {
                    if (getReviewDialog().isShowing()) {
                        getReviewDialog().dismissDialog()
                    }
                    if (dialogChain == null) {
                        (presenter as MainPresenter?)?.let { p ->
                            val userModel = p.userModel.value
                            // The result of the needExamine request goes to NeedExamineObserver
                            // with the presenter, and it is bound to the user model's lifecycle
                            // owner.
                            BaseModel.doRequestWithObserver(
                                userModel.userService?.needExamine(),
                                userModel.lifecycleOwner,
                                NeedExamineObserver(p)
                            )
                        }
                        val builder = DialogChain.Builder()
                        builder.activity = this
                        val chainInterceptor = interceptor.value
                        val interceptorList = builder.interceptors.value
                        // The contains check stops the same questionnaire instance from being
                        // added twice if the builder's list already holds it.
                        if (!interceptorList.contains(chainInterceptor)) {
                            interceptorList.add(chainInterceptor)
                        }
                        // The chain is built from the builder's activity and interceptor list, and
                        // proceed starts walking through them.
                        dialogChain = DialogChain(builder.activity, builder.interceptors.value)
                        dialogChain?.proceed()
                    }
                }
            }

            // Dismisses the questionnaire dialog through the same lazy instance that was shown.
            5665 -> interceptor.value.dismissDialog()

            // Shows a long toast with a custom top-centred layout, inflated with the application
            // context. The toast is passed to ToastUtil.hookToast before it is shown, and any
            // exception during this is caught and printed.
            5667 -> {
                val message = event.eventValue as String
                try {
                    val view = LayoutInflater.from(BaseApp.getContext())
                        .inflate(com.dalsavan.common.R.layout.layout_top_toast, null)
                    val toast = Toast.makeText(BaseApp.getContext(), message, Toast.LENGTH_LONG)
                    view.findViewById<TextView>(com.dalsavan.common.R.id.toast_text).text = message
                    toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                    toast.view = view
                    ToastUtil.hookToast(toast)
                    toast.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            5666 -> {
                // Nothing happens unless a top activity exists. The dialog is shown on that
                // activity, which may not be this one.
                val value = ActivityLifecycleCallback.getTopActivity()
                if (value != null) {
                    var isWorkChange = false
                    // A missing value or one that is not a Boolean counts as no work change.
                    if (event.eventValue is Boolean && event.eventValue as Boolean) {
                        isWorkChange = true
                    }
                    // A change that was deferred during a call is shown on the next 5666 event
                    // once no call is active, whatever that event's value. For example, true
                    // during a call sets pendingWorkMode, and a later event after the call clears
                    // it, shows the dialog and returns.
                    if ((presenter as MainPresenter?)?.pendingWorkMode == true && !CallManagerService.isCalling()) {
                        (presenter as MainPresenter?)?.pendingWorkMode = false
                        // The first Elvis creates and caches the dialog if needed, and the second
                        // reuses the cached instance.
                        if (!(workModeDialog ?: RebateDialog().also {
                                workModeDialog = it
                            }).isShowing()) {
                            (workModeDialog ?: RebateDialog().also { workModeDialog = it })
                                .showDialog(value, null)
                        }
                        return
                    } else if (isWorkChange && !CallManagerService.isCalling()) {
                        if (!(workModeDialog ?: RebateDialog().also {
                                workModeDialog = it
                            }).isShowing()) {
                            (workModeDialog ?: RebateDialog().also { workModeDialog = it })
                                .showDialog(value, null)
                        }
                    }
                    // A change that arrives during a call is recorded as pending instead of being
                    // shown.
                    if (isWorkChange && CallManagerService.isCalling()) {
                        (presenter as MainPresenter?)?.pendingWorkMode = true
                    }
                }
            }
        }
    }

    /**
     * Starts false, and changes only through setWorkMode. toggleOnline2 reads it to decide the
     * direction.
     */
    private var workMode = false
    fun setWorkMode(value: Boolean) {

        // Because equal values return early, the analytics event and bar update fire only on an
        // actual change.
        if (workMode == value) {
            return
        }
        workMode = value
        Analytics.trackEventWithParams(
            eventName = "click_work_mode",
            params = hashMapOf("status" to if (workMode) "on" else "off")
        )
        if (workMode) {
            (binding?.second as MainBottomAnchorView?)?.startWorkMode()
        } else {
            (binding?.second as MainBottomAnchorView?)?.closeWorkMode()
        }
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // The first press shows a toast and records the time, and a second press within 2000 ms
        // finishes. For example, a press 1500 ms later exits, while one 2500 ms later shows the
        // toast again and restarts the window. lastBackPressTime starts at 0, so the very first
        // press always shows the toast.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtil.showToast(R.string.press_again_exit)
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    var lastBackPressTime: Long = 0

    /**
     * The forever observers are removed explicitly because the lifecycle does not detach them. The
     * navigator reference is cleared and the event bus unregistered so neither reaches a destroyed
     * activity.
     */
    override fun onDestroy() {
        (presenter as MainPresenter?)?.let { p ->
            p.logoutSignal.value.removeObserver(logoutObserver)
            p.disconnectSignal.value.removeObserver(disconnectObserver)
        }
        super.onDestroy()
        MainTabNavigator.listenerRef?.clear()
        MainTabNavigator.listenerRef = null
        EventBus.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        setStatusBar(binding?.first as ConstraintLayout?)
        // Any tab requested while the activity was not resumed is applied here.
        MainTabNavigator.dispatchPendingTab(this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // The toggle is retried only if both camera and microphone are in the granted list. If
        // only one is granted, nothing happens.
        if (requestCode == 1001) {
            if (perms.contains(Manifest.permission.CAMERA) && perms.contains(Manifest.permission.RECORD_AUDIO)) {
                toggleOnline2()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A denial is ignored, and work mode stays off.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onStart() {
        super.onStart()
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val serviceClass = LocalService::class.java
        // Compares class names against running services with no count limit, and starts
        // LocalService as a foreground service only if none matches.
        if (manager.getRunningServices(Integer.MAX_VALUE).any { it.service.className == serviceClass.name }) {
            return
        }
        val intent = Intent(this@MainActivity, LocalService::class.java)
        ContextCompat.startForegroundService(this@MainActivity, intent)
    }

    fun toggleOnline2() {
        // Going online requires camera and microphone permissions. Without them, request 1001 is
        // made and onPermissionsGranted calls back here. Going offline skips the check. workMode
        // itself is not changed here; it changes only when setWorkMode is called.
        if (!workMode) {
            if (EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                (presenter as MainPresenter?)?.let { p ->
                    val online = !workMode
                    // The target state is the opposite of workMode, and ToggleOnlineObserver
                    // receives both the presenter and that target.
                    p.sharedModel.value.toggleOnline(online, ToggleOnlineObserver(p, online))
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
        } else {
            (presenter as MainPresenter?)?.let { p ->
                val online = !workMode
                p.sharedModel.value.toggleOnline(online, ToggleOnlineObserver(p, online))
            }
        }
    }

    /*
     * The main-screen popups below answer mainUiFirstLive, mainUiSecondLive, noticeLive and
     * mainDialogLive, which nothing in this version of MainPresenter posts: they log the request
     * and show nothing.
     */
    private fun pauseWebVideo() {
        Log.d("MainActivity", "pauseWebVideo")
    }

    private fun updateMainDialog1(activity: MainActivity) {
        Log.d("MainActivity", "updateMainDialog1: $activity")
    }

    private fun updateMainDialog2(activity: MainActivity) {
        Log.d("MainActivity", "updateMainDialog2: $activity")
    }

    private fun updateNoticeTopDialog(activity: MainActivity, notice: Any?) {
        Log.d("MainActivity", "updateNoticeTopDialog: $notice")
    }

    private fun showUpdateTopDialog(activity: MainActivity, dialog: Any?) {
        Log.d("MainActivity", "showUpdateTopDialog: $dialog")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
