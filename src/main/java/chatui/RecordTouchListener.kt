package chatui

import android.view.MotionEvent
import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.social.R

/**
 * Hold-to-talk on the record button: pressing starts recording, moving outside the button arms the
 * cancel, and releasing inside sends while releasing outside (or any other end of the gesture)
 * discards the recording.
 */
class RecordTouchListener(private val activity: ChatActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val recordView = activity.activityBinding?.recordView
        // Inside means y strictly between 0 and the button height.
        val inside = event.y > 0 && event.y < v.height
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recordView?.prepareAudio()
                activity.inputBinding?.recordAudioBtn?.text = activity.getString(R.string.release_to_send)
            }
            MotionEvent.ACTION_MOVE -> {
                if (inside) recordView?.notWantCancel() else recordView?.wantCancel()
            }
            MotionEvent.ACTION_UP -> {
                activity.inputBinding?.recordAudioBtn?.text = activity.getString(R.string.hold_to_talk)
                if (inside) recordView?.finishRecord() else recordView?.cancel()
            }
            else -> {
                activity.inputBinding?.recordAudioBtn?.text = activity.getString(R.string.hold_to_talk)
                recordView?.cancel()
            }
        }
        // The whole gesture is consumed so MOVE and UP keep arriving here.
        return true
    }
}
