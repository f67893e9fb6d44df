/*
 * Handles touch events by type on a target passed as Any and cast per branch, so a target of the
 * wrong class throws ClassCastException. Type 0 drives hold-to-talk recording on ChatActivity,
 * type 2 delegates to BeautyPanelFragment.onPanelTouch, and the remaining types act on material
 * textfield and SearchView targets. The returned Boolean tells Android whether the touch was
 * consumed: type 0 always returns true, type 2 returns the fragment's result, and the others
 * return false.
 */
package app.chat.handlers

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.galravan.ui.view.BeautyPanelFragment
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.social.R
import com.google.android.material.search.SearchView

class TouchListener(val target: Any, val type: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val activity = target as ChatActivity
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        activity.chatBinding?.audioRecordView?.prepareAudio()
                        (activity.inputBinding?.sendStatus as AppCompatTextView?)?.setText(activity.getString(R.string.release_to_send))
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The finger counts as inside while y is between 0 and the view height; x
                        // is not checked, so sliding sideways never triggers the cancel state.
                        if (event.y > 0 && event.y < v.height) {
                            activity.chatBinding?.audioRecordView?.notWantCancel()
                        } else {
                            activity.chatBinding?.audioRecordView?.wantCancel()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        (activity.inputBinding?.sendStatus as AppCompatTextView?)?.setText(activity.getString(R.string.hold_to_talk))
                        // Releasing inside finishes the recording and releasing outside cancels
                        // it; for example, on a 120 px tall button, a release at y=-30 cancels.
                        if (event.y > 0 && event.y < v.height) {
                            activity.chatBinding?.audioRecordView?.finishRecord()
                        } else {
                            activity.chatBinding?.audioRecordView?.cancel()
                        }
                    }
                    else -> {
                        (activity.inputBinding?.sendStatus as AppCompatTextView?)?.setText(activity.getString(R.string.hold_to_talk))
                        // Any other action, such as ACTION_CANCEL, also resets the label and
                        // cancels the recording.
                        activity.chatBinding?.audioRecordView?.cancel()
                    }
                }
                // Consuming ACTION_DOWN is what keeps Android delivering MOVE and UP to this
                // listener.
                return true
            }

            1 -> {
                val helper = target as com.google.android.material.textfield.d_2
                if (event.action == MotionEvent.ACTION_UP) {
                    // dt is the number of milliseconds since the time stored in helper.o at the
                    // previous ACTION_UP. A gap outside 0 to 300, such as 450 or a negative value
                    // after a clock change, sets helper.m to false before helper.u() runs.
                    val dt = System.currentTimeMillis() - helper.o
                    if (dt < 0 || dt > 300) {
                        helper.m = false
                    }
                    helper.u()
                    helper.m = true
                    helper.o = System.currentTimeMillis()
                }
                // Returning false leaves the event for the view's own touch handling.
                return false
            }

            2 -> {
                return BeautyPanelFragment.onPanelTouch(target as BeautyPanelFragment, v, event)
            }

            else -> {
                val searchView = target as SearchView
                if (searchView.g()) {
                    searchView.f()
                }
                return false
            }
        }
    }
}
