/*
 * Applies one call-state action to a CallActivity, chosen by an integer code. Most codes end the
 * call through callFinish with a logged reason, and the boolean passed alongside it differs per
 * code. Code 8 swaps the dialing view for the in-call view once the peer joins. Code 11 resyncs
 * the channel through the presenter. Any unlisted code reveals the dialing view's image and, on
 * incoming calls only, its animation.
 */
package app.call.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.repository.UserSession
import app.ui.ParamRunnable
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.presenter.CallPresenter
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.social.R

/**
 * CallActivity 事件处理类
 */
class CallEventRunnable(
    private val activity: CallActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> activity.callFinish("我被服务器踢掉", true)
            3 -> activity.callFinish("心跳检查,通话已经结束", true)
            2 -> activity.callFinish("加入频道失败,20s内没有人加入，自动退出", false)
            1 -> activity.callFinish("对方用户离线，自动退出", true)
            4 -> activity.callFinish("对方拒绝通话", false)
            // A peer cancellation also raises a missed-call notice after finishing.
            5 -> {
                activity.callFinish("对方取消了通话", false)
                activity.notifyMissCall()
            }
            6 -> activity.callFinish("对方同意接听，数据丢失", false)
            7 -> activity.callFinish("我拒绝了通话", false)
            8 -> {
                CallActivity.logCallEvent(activity, "call_connect")
                CallManagerService.callStart()
                // The dialing holder is released and its root removed from the container before
                // the calling layout is added to that same container, leaving only the in-call
                // view.
                activity.makeCallHolder?.release()
                val parent = activity.binding?.root
                parent?.removeView(activity.makeCallHolder?.binding?.root)

                // 显示正在通话 视图
                val callingView = activity.layoutInflater.inflate(R.layout.layout_calling, null)
                activity.callingHolder = activity.CallingHolder(callingView)
                activity.binding?.root?.addView(
                    callingView,
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                )
                // The remote party is the caller on an incoming call and the callee on an outgoing
                // one.
                val customer = if (activity.isReceiveCall) activity.caller else activity.callee
                (activity.presenter as CallPresenter?)?.apply {
                    startCheckCallState()
                }
                activity.apply {
                    // Media setup and the ParamRunnable are both posted to the UI thread only when
                    // the calling holder was created.
                    callingHolder?.let {
                        val uid = UserSession.get().userId().toInt()
                        runOnUiThread(CallMediaSetupRunnable(activity, uid, true))
                        runOnUiThread(ParamRunnable(activity, customer.toInt(), it, 5))
                    }
                    // This entry lands in logActions, which FinishCallRunnable later reports as
                    // user behavior.
                    logActions.add(
                        CallActivity.LogUserAction(
                            "对方进入频道,开始通话", System.currentTimeMillis()
                        )
                    )

                    reportPageDisappear("pick_up")
                }
            }
            9 -> activity.callFinish("加入频道失败,缺少uid ,token ,channel", false)
            10 -> activity.callFinish("我已经取消通话", false)
            11 -> activity.apply {
                (presenter as CallPresenter?)?.showCallType(channel)
            }
            else -> {
                // Fallback for every other code, including negative ones.
                val views = activity.makeCallHolder?.binding
                (views?.pickupBtn as LottieAnimationView?)?.setVisibility(if (activity.isReceiveCall) View.VISIBLE else View.GONE)
                (views?.declineBtn as AppCompatImageView?)?.setVisibility(View.VISIBLE)
            }
        }
    }
}
