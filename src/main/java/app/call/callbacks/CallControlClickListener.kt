/*
 * Routes clicks on the call screen's controls to the shared CallingHolder, picking the behaviour
 * by the action code fixed at construction, so one class serves many buttons. Each branch reads or
 * changes holder state directly, and any code outside 0 to 7 opens the tips dialog.
 */
package app.call.callbacks

import android.view.View
import app.repository.BeautyFaceStore
import com.dalsavan.app.call.QuaveVelBeautyApplicator
import com.dalsavan.app.call.IRtcEngine
import com.dalsavan.app.ui.callvideo.CallActivity.CallingHolder
import com.dalsavan.app.ui.view.VideoRoomTipsDialog
import com.evlato.event.Analytics

class CallControlClickListener(
    val host: CallingHolder,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> host.showInput(true)
            1 -> {
                // The default snapshot is saved before it is applied, so the stored and live
                // beauty state match. filterIndex becomes -1, which matches neither tab index 0
                // nor 1, so a tab handler that skips an already current tab still runs on the
                // beautyTab click.
                val defaultSnapshot = BeautyFaceStore.getInstance().createDefaultSnapshot()
                BeautyFaceStore.getInstance().saveSnapshot(defaultSnapshot)
                QuaveVelBeautyApplicator.applySnapshot(defaultSnapshot)
                host.selectedPosition = -1
                host.filterAdapter.selectedPosition = 0
                host.filterAdapter.notifyItemRangeChanged(0, host.filterAdapter.itemCount)
                host.adapter.selectedPosition = 0
                host.adapter.notifyItemRangeChanged(0, host.adapter.itemCount)
                host.beautyBinding?.faceTab?.performClick()
            }
            2 -> {
                view.isActivated = !view.isActivated
                host.blurRemoteView(view.isActivated)
            }
            3 -> {
                // Returns when the binding or mic button is absent. The current activated value is
                // passed to muteLocalAudioStream and then inverted, so an activated button mutes
                // and becomes inactive.
                val activated = host.binding?.flMike?.isActivated ?: return
                IRtcEngine.get().muteLocalAudioStream(activated)
                host.binding?.flMike?.isActivated = !activated
            }
            4 -> {
                Analytics.logEvent("click_transfer_windowsize")
                host.swapVideoViews(host.binding?.localView!!, host.binding?.flRemoteView!!)
            }
            5 -> {
                Analytics.logEvent("click_transfer_windowsize")
                host.swapVideoViews(host.binding?.localView!!, host.binding?.flRemoteView!!)
            }
            6 -> {
                // Toggles the emoji panel: if it is showing, it is closed along with the input
                // box; otherwise the input box opens with false first.
                if (host.emojiPopup().isShowing) {
                    host.emojiPopup().dismiss()
                    host.hideInput()
                } else {
                    host.showInput(false)
                    host.emojiPopup().show()
                }
            }
            7 -> host.emojiPopup().toggle()
            else -> {
                val context = view.context
                VideoRoomTipsDialog().showDialog(context, null)
            }
        }
    }
}
