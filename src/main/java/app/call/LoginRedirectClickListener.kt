/*
 * Click handler for the kick-out dialog's buttons. For CANCEL, CONFIRM or any other viewId it
 * dismisses the dialog and starts LoginActivity.
 */
package app.call

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.login.LoginActivity

class LoginRedirectClickListener(
    val dialog: KickOutDialog,
    val viewId: Int
) : View.OnClickListener {
    companion object {
        const val CANCEL = 0
        const val CONFIRM = 1
    }

    override fun onClick(view: View) {
        when (viewId) {
            CANCEL -> {
                val context = view.context
                dialog.dismissDialog()
                val intent = Intent(context, LoginActivity::class.java)
                // CLEAR_TASK only takes effect together with NEW_TASK. Together they finish the
                // activities in the current task, so LoginActivity becomes its root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
            else -> {
                val context = view.context
                dialog.dismissDialog()
                val intent = Intent(context, LoginActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
            }
        }
    }
}
