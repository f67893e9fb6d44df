/*
 * Handles RebateDialog's two buttons by kind. Kind 0 only dismisses the dialog. Any other kind
 * opens the page built from WebStaticActivity.userListPath with an empty title, if the dialog
 * still has a context, and then dismisses in either case.
 */
package app.ui.dialog

import android.view.View
import com.dalsavan.app.ui.mine.WebStaticActivity

class RebateDialogListener(private val owner: RebateDialog, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val k = kind
        val d = owner
        when (k) {
            0 -> {
                d.dismissDialog()
            }

            else -> {
                d.context?.let {
                    WebStaticActivity.navigator.start(
                        it,
                        "https://agent.example/${WebStaticActivity.userListPath}",
                        ""
                    )
                }
                d.dismissDialog()
            }
        }
    }

}
