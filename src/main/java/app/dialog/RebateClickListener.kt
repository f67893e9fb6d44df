/*
 * Handles the two rebate dialog buttons: mode 0 only dismisses the dialog, and any other mode
 * opens the partner user-list page in WebStaticActivity with an empty title and then dismisses.
 */
package app.dialog

import android.view.View
import com.dalsavan.app.ui.mine.WebStaticActivity

class RebateClickListener(
    private val owner: RebateDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                with(owner) { dismissDialog() }
            }

            else -> {
                with(owner) {
                    // Without a context the page is skipped, but the dialog still closes.
                    context?.let {
                        WebStaticActivity.launcher.launch(
                            it,
                            "https://partner.example/" + WebStaticActivity.USER_LIST_PATH,
                            ""
                        )
                    }
                    dismissDialog()
                }
            }
        }
    }
}
