/*
 * Handles both buttons of KickOutDialog identically whatever the action code: dismiss the dialog,
 * then start LoginActivity.
 */
package app.call.callbacks

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.login.LoginActivity

class KickOutClickListener(
    val dialog: KickOutDialog,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The context is read from the view before dismissing. NEW_TASK with CLEAR_TASK
                // starts login in a fresh task and clears that task's existing activities.
                val context = view.context
                dialog.dismissDialog()
                context.startActivity(Intent(context, LoginActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            }

            else -> {
                val context = view.context
                dialog.dismissDialog()
                context.startActivity(Intent(context, LoginActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
            }
        }
    }
}
