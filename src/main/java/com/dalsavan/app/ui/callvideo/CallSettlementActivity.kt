/*
 * Shows the post-call settlement screen for one call. Launcher.start passes the channel, peer uid
 * and caller flags as intent extras, and inflateBinding builds the view binding by hand. initData
 * then reads those extras, asks CallSettlementPresenter for the peer's user info, and starts a
 * one-shot three-second timer tied to the activity lifecycle. Results come back through the
 * presenter's incomeLiveData and userInfoLiveData, which setupListeners observes. The binding
 * field lives from inflateBinding until onDestroy, so every view access goes through a safe call,
 * and onResume and onPause report page entry and exit to Analytics.
 */
package com.dalsavan.app.ui.callvideo

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.presenter.CallSettlementPresenter
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.social.R
import com.evlato.event.Analytics
import app.call.callbacks.SettlementClickListener
import databinding.CallSettlementBinding
import app.listener.LambdaConsumer
import views.ViewFinder
import io.reactivex.Observable
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class CallSettlementActivity : BaseActivity<CallSettlementPresenter, IBaseView>() {

    companion object Launcher {
        /**
         * Builds the launch intent; when context is null the activity is never started, because
         * startActivity is reached only through a safe call.
         */
        fun start(context: Context?, channel: String?, uid: String?, isCaller: Boolean?, isFromCall: Boolean?) {
            val intent = Intent(context, CallSettlementActivity::class.java)
            intent.putExtra("channel", channel)
            intent.putExtra("uid", uid)
            // Duration is always sent as 0, so a reader of this extra sees 0 however long the call
            // lasted.
            intent.putExtra("duration", 0L)
            intent.putExtra("isCaller", isCaller)
            intent.putExtra("isFromCall", isFromCall)
            context?.startActivity(intent)
        }
    }

    /**
     * Peer uid from the intent; stays null when the extra is absent, and then the analytics params
     * below carry the text "null".
     */
    var userId: String? = null
    /**
     * Falls back to false when the isCaller extra is missing.
     */
    var isCaller: Boolean = false
    /**
     * Set in inflateBinding and cleared in onDestroy; it is null before and after that span, so
     * view updates must use safe calls.
     */
    var binding: CallSettlementBinding? = null

    override fun initData() {
        userId = intent.getStringExtra("uid")
        isCaller = intent.getBooleanExtra("isCaller", false)
        intent.getLongExtra("duration", 0L)
        // LiveData hands its latest value to an observer that attaches later, so a result posted
        // before setupListeners observes userInfoLiveData is still delivered.
        (presenter as CallSettlementPresenter?)?.getUserInfo(userId)
        binding?.channelTv?.text = intent.getStringExtra("channel")
        // Emits once after three seconds; bindToLifecycle ends the stream when the bound lifecycle
        // stage ends, so the callback is not delivered after that.
        val timer = Observable.timer(3L, TimeUnit.SECONDS).compose(rxLifeCycle.bindToLifecycle())
        RxSchedulers.applySchedulers(timer)
            .subscribe(LambdaConsumer(29, SettlementTimerCallback(this)))
    }

    override fun createPresenter(): BaseUIPresenter<*> = initPresenter(CallSettlementPresenter::class.java)

    /**
     * Inflates the layout without a parent and checks each required child in turn; the first
     * missing one aborts with a NullPointerException naming its resource, e.g. a layout without
     * coin_tv fails there before any later view is checked.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_call_settlement, null, false)

        val avatarImg = ViewFinder.findChildView(R.id.avatar_img, view) as CircularImageView?
        if (avatarImg == null) {
            val resName = view.resources.getResourceName(R.id.avatar_img)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val backgroundImg = ViewFinder.findChildView(R.id.background_img, view) as ImageView?
        if (backgroundImg == null) {
            val resName = view.resources.getResourceName(R.id.background_img)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val btnBack = ViewFinder.findChildView(R.id.btn_back, view) as ImageView?
        if (btnBack == null) {
            val resName = view.resources.getResourceName(R.id.btn_back)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val channelTitleTv = ViewFinder.findChildView(R.id.channel_title_tv, view) as TextView?
        if (channelTitleTv == null) {
            val resName = view.resources.getResourceName(R.id.channel_title_tv)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val channelTv = ViewFinder.findChildView(R.id.channel_tv, view) as TextView?
        if (channelTv == null) {
            val resName = view.resources.getResourceName(R.id.channel_tv)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val coinTv = ViewFinder.findChildView(R.id.coin_tv, view) as TextView?
        if (coinTv == null) {
            val resName = view.resources.getResourceName(R.id.coin_tv)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val confirmButton = ViewFinder.findChildView(com.dalsavan.common.R.id.confirm_button, view) as AnimationButton?
        if (confirmButton == null) {
            val resName = view.resources.getResourceName(com.dalsavan.common.R.id.confirm_button)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val durationTv = ViewFinder.findChildView(R.id.duration_tv, view) as TextView?
        if (durationTv == null) {
            val resName = view.resources.getResourceName(R.id.duration_tv)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val giftTv = ViewFinder.findChildView(R.id.gift_tv, view) as TextView?
        if (giftTv == null) {
            val resName = view.resources.getResourceName(R.id.gift_tv)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val nameTv = ViewFinder.findChildView(R.id.name_tv, view) as TextView?
        if (nameTv == null) {
            val resName = view.resources.getResourceName(R.id.name_tv)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val programTv = ViewFinder.findChildView(R.id.program_tv, view) as TextView?
        if (programTv == null) {
            val resName = view.resources.getResourceName(R.id.program_tv)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        val settlementLayout = ViewFinder.findChildView(R.id.settlement_layout, view) as LinearLayoutCompat?
        if (settlementLayout == null) {
            val resName = view.resources.getResourceName(R.id.settlement_layout)
            throw NullPointerException("Missing required view with ID: $resName")
        }

        // The layout root must be a ConstraintLayout; any other root type makes this cast throw
        // ClassCastException.
        val rootView = view as ConstraintLayout
        val binding = CallSettlementBinding(rootView, avatarImg, btnBack, channelTv,
            coinTv, confirmButton, durationTv, giftTv, nameTv, programTv)
        // Kept in the field so initData, setupListeners and later callbacks can reach the views
        // after inflation.
        this.binding = binding
        return binding
    }

    override fun initView() {
        setStatusBar(binding?.root)
    }

    override fun onDestroy() {
        // The presenter is detached before the base teardown, and the binding is cleared only
        // after super.onDestroy, so code that runs during the base teardown still sees the views.
        presenter = null
        super.onDestroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Sent on every pause, not only on final exit, so going to another app and back yields one
        // leave event followed by a new page event from onResume.
        val params = LinkedHashMap<String, Any?>()
        params["customer_id"] = userId.toString()
        params["stay_duration"] = stayDuration
        Analytics.trackEvent("left_call_settle_page", params)
    }

    override fun onResume() {
        super.onResume()
        val params = LinkedHashMap<String, Any?>()
        params["customer_id"] = userId.toString()
        Analytics.trackEvent("call_settle_page", params)
    }

    override fun addListener() {
        // Both observers use this activity as their lifecycle owner, so updates arrive only while
        // it is started and stop at destroy without manual removal.
        (presenter as CallSettlementPresenter?)?.incomeLiveData?.observe(this, Observer(SettlementDeductionCallback(this)))
        (presenter as CallSettlementPresenter?)?.userInfoLiveData?.observe(this, Observer(SettlementUserInfoCallback(this)))
        // One listener class serves all four views, told apart by the integer passed along with
        // this activity.
        binding?.btnBack?.setOnClickListener(SettlementClickListener(this, 0))
        binding?.confirmButton?.setOnClickListener(SettlementClickListener(this, 1))
        binding?.programTv?.setOnClickListener(SettlementClickListener(this, 2))
        binding?.channelTv?.setOnClickListener(SettlementClickListener(this, 3))
    }
}
