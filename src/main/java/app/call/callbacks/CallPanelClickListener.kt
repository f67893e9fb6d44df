/*
 * Handles clicks on the call screen's beauty panel, tab headers, message input and follow control,
 * with the branch picked by the action code; the secondary constructor means action 0. Tabs 1 and
 * 2 share host.selectedPosition as the current-tab marker and swap the one RecyclerView's adapter
 * between beautyAdapter and filterAdapter, recolouring both titles. Messages and follows go to the
 * other party: the caller when the call was received, the callee otherwise.
 */
package app.call.callbacks

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.presenter.CallPresenter
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.callvideo.CallActivity.CallingHolder
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import com.dalsavan.social.R

class CallPanelClickListener(
    val host: CallingHolder,
    val activity: CallActivity,
    val action: Int
) : View.OnClickListener {

    constructor(activity: CallActivity, host: CallingHolder) : this(host, activity, 0)

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The controls and top bar are hidden so the beauty panel takes their place, then
                // the beauty tab is selected.
                host.binding?.llBottomView?.gone()
                host.binding?.root?.findViewById<View>(R.id.user_info_layout)?.gone()
                host.beautyBinding?.faceBeautyLayout?.visible()
                host.beautyBinding?.faceTab?.performClick()
            }

            1 -> {
                // Skips all work when tab 0 is already current, so the adapter is not reset.
                if (host.selectedPosition != 0) {
                    host.selectedPosition = 0
                    host.beautyBinding?.faceTab?.setTextColor(ContextCompat.getColor(activity, R.color.main_color))
                    host.beautyBinding?.filterTab?.setTextColor(ContextCompat.getColor(activity, com.dalsavan.common.R.color.white))
                    host.beautyBinding?.faceRecycler?.adapter = host.adapter
                }
            }

            2 -> {
                if (host.selectedPosition != 1) {
                    host.selectedPosition = 1
                    host.beautyBinding?.faceTab?.setTextColor(ContextCompat.getColor(activity, com.dalsavan.common.R.color.white))
                    host.beautyBinding?.filterTab?.setTextColor(ContextCompat.getColor(activity, R.color.main_color))
                    host.beautyBinding?.faceRecycler?.adapter = host.filterAdapter
                }
            }

            3 -> {
                if (host.emojiPopup().isShowing) {
                    host.emojiPopup().dismiss()
                }
                KeyBoardUtil.showKeyboard(view, activity)
            }

            4 -> {
                // Text may be null when the binding or input is missing; it is sent as is, then
                // the field is cleared.
                val text = host.binding?.etMessageInput?.text?.toString()
                val toUid = if (activity.isReceiveCall) activity.caller else activity.callee
                (activity.presenter as CallPresenter?)?.sendTextMessage(text, toUid)
                host.binding?.etMessageInput?.setText("")
            }

            else -> {
                host.binding?.likeImg?.playAnimation()

                val toUid = if (activity.isReceiveCall) activity.caller else activity.callee
                val presenter = activity.presenter as CallPresenter?
                if (presenter != null) {
                    // followUser runs only for a non-empty, all-digit id, which toLong needs; any
                    // other id reports false, not followed, through updateMicState.
                    if (toUid.isNotEmpty() && TextUtils.isDigitsOnly(toUid)) {
                        presenter.userModel.likeOrUnlikeUser(toUid.toLong(), true, "video_call_page", object : BaseObserver<Any>() {
                            override fun onReqSuccess(response: BaseResponse<Any>) {
                                presenter.view?.updateMicState(true, true, 0L)
                            }

                            override fun onReqFailure(code: Int, msg: String?) {
                                presenter.view?.updateMicState(false, true, 0L)
                            }
                        })
                    } else {
                        presenter.view?.updateMicState(false, true, 0L)
                    }
                }
            }
        }
    }
}
