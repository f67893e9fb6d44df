/*
 * Handles taps on the calling panel's chat and beauty controls, branching on the action fixed at
 * construction. 0 opens the keyboard, 1 sends the typed text through the CallPresenter, 2 plays
 * the like animation and likes the other party, and any other value hides both control rows and
 * shows the beauty panel in cosmos_panel_container. Action 2 of CallActionClickListener closes
 * that panel again.
 */
package app.call

import android.text.TextUtils
import android.view.View
import com.dalsavan.app.presenter.AnchorLikeObserver
import com.dalsavan.app.presenter.CallPresenter
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.callvideo.CallView
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.dalsavan.cosmos.CosmosBeautyKit
import com.dalsavan.social.R

class CallPanelClickListener(val panel: CallActivity.CallingViewHolder, val activity: CallActivity, val action: Int) : View.OnClickListener {

    /**
     * Fixes action 3, which falls through to the beauty-panel branch.
     */
    constructor(activity: CallActivity, panel: CallActivity.CallingViewHolder) : this(panel, activity, 3)

    override fun onClick(view: View) {
        when (action) {
            0 -> { //打字
                // The emoji popup is dismissed first so the popup and keyboard are not shown
                // together.
                if (panel.getEmojiPopup().window.isShowing) panel.getEmojiPopup().dismiss()
                KeyBoardUtil.showKeyboard(view, activity)
            }
            1 -> { //发消息
                val text = panel.binding?.chatInput?.text?.toString()
                val targetUid = if (activity.isReceiveCall) activity.callerId else activity.calleeId
                (activity.presenter as CallPresenter?)?.sendTextMessage(text, targetUid)
                // The input is cleared whether or not a presenter was there to send.
                panel.binding?.chatInput?.setText("")
            }
            2 -> {//点赞
                panel.binding?.bottomSheet?.playAnimation()
                val targetUid =  if (activity.isReceiveCall) activity.callerId else activity.calleeId
                (activity.presenter as CallPresenter?)?.run {
                    // The uid must be non-empty digits to convert to Long: "12345" likes user
                    // 12345, while "" or "ab1" only updates the view with (false, true, 0L).
                    if (targetUid.isEmpty() || !TextUtils.isDigitsOnly(targetUid)) {
                        (this.view as CallView?)?.updateMuteState(false, true, 0L)
                    } else userModel.value.likeOrUnlikeUser(targetUid.toLong(), true, "video_call_page", AnchorLikeObserver(this, targetUid))
                }
            }
            else -> { // 显示美颜设置面板
                panel.binding?.run {
                    controlsLayout.setInvisible()
                    secondaryControlsLayout.setInvisible()
                }
                val beautyPanelContainer = activity.callingHolder?.binding?.beautyPanelContainer
                beautyPanelContainer?.run {
                    CosmosBeautyKit.applyPersistedOrDefault(activity)
                    if(CosmosBeautyKit.isReady()) CosmosBeautyKit.rebuildPanel()
                    // With no panel nothing is shown, yet both control rows stay invisible.
                    CosmosBeautyKit.panel()?.let {
                        activity.supportFragmentManager.beginTransaction()
                            .replace(R.id.cosmos_panel_container, it.getPanelFragment(), null)
                            .commitAllowingStateLoss()
                        post(ActionClickListener(activity, 7))
                        setVisible()
                    }
                }
            }
        }

    }

}
