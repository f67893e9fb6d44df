/*
 * Handles the call panel's control buttons, branching on the action fixed at construction. Most
 * branches act on the CallingViewHolder: toggling the blur frame, muting local audio, switching
 * between emoji popup and keyboard, swapping the local and remote video containers, or showing the
 * input box. Action 6 opens the tips dialog instead. Button state lives in the view's isActivated
 * flag, which is read and flipped here.
 */
package app.call

import android.view.View
import com.dalsavan.app.call.IRtcEngine
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.view.VideoRoomTipsDialog
import com.evlato.event.Analytics

class CallControlClickListener(val callPanel: CallActivity.CallingViewHolder, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Flip first, then pass the new state, so the blur frame follows the button.
                view.isActivated = !view.isActivated
                callPanel.toggleBlurFrame(view.isActivated)
            }
            1 -> { //静音
                callPanel.binding?.muteButton?.let {
                    val activated = it.isActivated
                    // The state before the flip is passed: an activated button mutes and becomes
                    // deactivated, so activated marks audio as being sent.
                    IRtcEngine.get().muteLocalAudioStream(activated)
                    it.isActivated = !activated
                }
            }
            2 -> {//键盘
                if (callPanel.getEmojiPopup().window.isShowing) {
                    callPanel.getEmojiPopup().dismiss()
                    // 隐藏键盘
                    callPanel.hideKeyboardAndInput()
                } else {
                    callPanel.showInputBox(show = false)
                    callPanel.getEmojiPopup().show()
                }
            }
            3 -> { //切换弹窗
                callPanel.getEmojiPopup().toggle()
            }
            4 -> { //点击转换画中画
                Analytics.trackEvent("click_transfer_windowsize")
                // Both containers must exist; the non-null assertions throw otherwise. Actions 4
                // and 5 run the same swap and log the same event.
                callPanel.swapVideoLayouts(callPanel.binding?.localVideoContainer!!,
                    callPanel.binding?.remoteVideoContainer!!)
            }
            5 -> { //交换显示本地视频和远程视频
                Analytics.trackEvent("click_transfer_windowsize")
                callPanel.swapVideoLayouts(callPanel.binding?.localVideoContainer!!,
                    callPanel.binding?.remoteVideoContainer!!)
            }
            6 -> {//显示视频通话Tips
                VideoRoomTipsDialog().showDialog(view.context, null)
            }
            else -> { //显示输入框
                callPanel.showInputBox(show = true)
            }
        }
    }

}
