/*
 * Handles a CallPriceActivity click chosen by mode: 0 opens LevelActivity, 1 finishes the
 * activity, and any other value shows priceDialog if it exists.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.mine.level.LevelActivity

class CallPriceClickListener(
    private val activity: CallPriceActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.startActivity(
                    Intent(activity, LevelActivity::class.java)
                )
            }

            1 -> {
                activity.finish()
            }

            else -> {
                // This throws if the clicked view is null, because its context is taken with !!.
                activity.priceDialog?.showDialog(
                    v!!.context,
                    null
                )
            }
        }
    }
}
