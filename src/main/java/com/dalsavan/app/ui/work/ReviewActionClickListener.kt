/*
 * Click handler chosen by action code: 0 closes the review screen, 1 reloads the review status,
 * and any other code opens the contact dialog.
 */
package com.dalsavan.app.ui.work

import android.view.View

class ReviewActionClickListener(
    private val activity: ProfileReviewActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.finish()
            1 -> activity.fetchReviewStatus()
            else -> {
                activity.contactDialog.value.showDialog(view.context, null)
            }
        }
    }
}
