/*
 * Handles a click on the intimacy detail screen according to actionType. A value of 0 closes the
 * activity, and any other value opens a BirthdayDialog whose confirm action goes to a
 * DelegatingListener with the activity and code 2.
 */
package app.chat.handlers

import app.listeners.DelegatingListener
import com.dalsavan.app.ui.chat.IntimacyDetailActivity
import com.dalsavan.app.ui.regist.widget.BirthdayDialog

class IntimacyDetailClickListener(val activity: IntimacyDetailActivity, val actionType: Int) : android.view.View.OnClickListener {

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    override fun onClick(v: android.view.View?) {
        when (actionType) {
            DEFAULT_TYPE -> activity.finish()

            else -> {
                val dialog = BirthdayDialog(activity)
                dialog.show()
                dialog.confirmListener = DelegatingListener(activity, 2)
            }
        }
    }


}
