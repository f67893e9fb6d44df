/*
 * Runs one of two view tasks on the calling panel: fading out and then hiding the effect overlay,
 * or selecting both option views and requesting focus on them.
 */
package app.call

import app.ui.listener.HideViewRunnable
import com.dalsavan.app.ui.callvideo.CallActivity

class CallViewRunnable(val panel: CallActivity.CallingViewHolder, val action: Int) :
    Runnable {

    override fun run() {
        when (action) {
            0 -> {//淡出特效层后隐藏
                panel.binding?.effectOverlay?.run {
                    animate()?.setDuration(300)?.alpha(0f)
                    // The 400 ms delay outlasts the 300 ms fade, so hiding comes after the fade
                    // ends.
                    postDelayed(HideViewRunnable(this, 3), 400)
                }
            }
            else -> {//自动获取焦点
                panel.binding?.firstOption?.apply {
                    isSelected = true
                    requestFocus()
                }
                panel.binding?.secondOption?.apply {
                    isSelected = true
                    requestFocus()
                }
            }
        }
    }
}
