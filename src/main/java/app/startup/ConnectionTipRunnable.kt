/*
 * Shows a KickOutDialog on the current top activity with a tip chosen by kind: 0 gives the
 * kick-out message, and any other value gives the disconnected message. The text is read from the
 * MainActivity passed in, while the dialog attaches to whatever activity is on top; if there is
 * none, nothing is shown.
 */
package app.startup

import app.call.KickOutDialog
import com.dalsavan.app.MainActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.social.R

class ConnectionTipRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                ActivityLifecycleCallback.getTopActivity()?.apply {
                    KickOutDialog().apply {
                        tipMessage = this@ConnectionTipRunnable.activity.getString(R.string.kick_out_tip)
                    }.showDialog(this, null)
                }
            }
            else -> {
                ActivityLifecycleCallback.getTopActivity()?.apply {
                    KickOutDialog().apply {
                        tipMessage = this@ConnectionTipRunnable.activity.getString(R.string.disconnected_tip)
                    }.showDialog(this, null)
                }
            }
        }
    }
}
