/*
 * A Runnable that maps an integer type to one call-screen reaction on a CallActivity. Most types
 * only end the call with a fixed reason string that is passed to finishCall. Type 9 handles the
 * connected state: it swaps the incoming layout for the calling layout, loads the peer's info, and
 * logs the action. Type 12 asks the presenter to show the call type. Any other type adjusts the
 * incoming view's visibility. It is posted from elsewhere, and it calls runOnUiThread itself only
 * for follow-up tasks.
 */
package app.call

import androidx.constraintlayout.widget.ConstraintLayout
import app.store.UserFileStore
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.presenter.CallPresenter
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.cosmos.CosmosBeautyKit
import com.dalsavan.social.R

/**
 * 按 [type] 在主线程处理通话界面的各类事件。
 */
class CallUiTask(
    private val activity: CallActivity,
    private val type: Int
) : Runnable {

    override fun run() {
        // Types 0, 1 and 4 call finishCall with true. The other finishing types pass false.
        when (type) {
            0 -> {
                activity.finishCall("我被服务器踢掉", true)
            }

            1 -> {
                activity.finishCall("对方用户离线，自动退出", true)
            }

            2 -> {
                activity.finishCall("对方取消了通话", false)
                // The missed-call notification is sent after finishCall has started closing the
                // call.
                activity.sendMissCallNotification()
            }

            3 -> {
                activity.finishCall("加入频道失败,20s内没有人加入，自动退出", false)
            }

            4 -> {
                activity.finishCall("心跳检查,通话已经结束", true)
            }

            5 -> {
                activity.finishCall("对方拒绝通话", false)
            }

            6 -> {
                activity.finishCall("对方同意接听，数据丢失", false)
            }

            7 -> {
                // This applies the stored beauty settings, or the defaults, to the activity.
                CosmosBeautyKit.applyPersistedOrDefault(activity)
            }

            8 -> {
                activity.finishCall("我拒绝了通话", false)
            }

            9 -> {
                // The connection is reported and CallManagerService is told the call started
                // before any view changes.
                activity.reportCallEvent("call_connect")
                CallManagerService.callStart()
                // The incoming holder is released before its root layout is removed from the
                // activity's ConstraintLayout. If the holder or binding is null, the remove call
                // gets null.
                if (activity.incomingHolder != null) {
                    activity.incomingHolder!!.release()
                }
                val binding = activity.binding
                if (binding != null) {
                    (binding.root as ConstraintLayout).removeView(activity.incomingHolder?.binding?.rootLayout)
                }

                // The view is inflated without a parent and then added with LayoutParams(-1, -1),
                // which means MATCH_PARENT in both directions.
                val view = activity.layoutInflater.inflate(R.layout.layout_calling, null)
                activity.callingHolder = com.dalsavan.app.ui.callvideo.CallingViewHolder(view)
                val callingBinding = activity.binding
                if (callingBinding != null) {
                    val layoutParams = ConstraintLayout.LayoutParams(-1, -1)
                    (callingBinding.root as ConstraintLayout).addView(view, layoutParams)
                }

                val peerUserId: String
                if (activity.isReceiveCall) {
                    peerUserId = activity.caller
                } else {
                    peerUserId = activity.callee
                }

                // The presenter may be missing or null, and then no user info is loaded.
                val presenter = activity.presenter as CallPresenter?
                if (presenter != null) {
                    presenter.loadUserInfo(peerUserId)
                }

                if (activity.callingHolder != null) {
                    // The uid is a Long and is narrowed with toInt(), so values beyond the Int
                    // range wrap around.
                    activity.runOnUiThread(
                        TipsClickHandler(
                            activity,
                            UserFileStore.getInstance().getUid().toInt(),
                            true
                        )
                    )
                }

                val callingHolder = activity.callingHolder
                if (callingHolder != null) {
                    // peerUserId must parse as an Int, or toInt() throws NumberFormatException
                    // before the task is posted.
                    activity.runOnUiThread(
                        LoadChatInfoCallback(
                            activity,
                            peerUserId.toInt(),
                            callingHolder,
                            0
                        )
                    )
                }

                // This entry later appears in the user_behavior list that CallEndReportTask kind 0
                // reports.
                activity.actionLog.add(
                    CallActivity.LogUserAction(
                        "对方进入频道,开始通话",
                        System.currentTimeMillis()
                    )
                )
                activity.reportPageDisappear("pick_up")
            }

            10 -> {
                activity.finishCall("加入频道失败,缺少uid ,token ,channel", false)
            }

            11 -> {
                activity.finishCall("我已经取消通话", false)
            }

            12 -> {
                // The channel id is passed as is, even when it is null.
                val presenter = activity.presenter as CallPresenter?
                if (presenter != null) {
                    presenter.showCallType(activity.channelId)
                }
            }

            else -> {
                // This branch covers every type not listed above, including negative values.
                var holder: CallActivity.IncomingViewHolder? = null
                if (activity.incomingHolder != null) {
                    holder = activity.incomingHolder
                }

                val incomingBinding =
                    if ((holder != null)) holder.binding else null

                // The value 0 is View.VISIBLE and 8 is View.GONE. The Lottie view shows only on a
                // received call, while the avatar shows in both cases. Nothing changes when there
                // is no incoming binding.
                if (activity.isReceiveCall) {
                    if ((incomingBinding != null)) {
                        incomingBinding.lottieView.visibility = 0
                        incomingBinding.avatarImage.visibility = 0
                    }
                } else {
                    if ((incomingBinding != null)) {
                        incomingBinding.lottieView.visibility = 8
                        incomingBinding.avatarImage.visibility = 0
                    }
                }
            }
        }
    }
}
