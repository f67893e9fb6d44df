/*
 * Handles a click by mode: mode 0 closes the activity, and any other mode hides the activity's
 * subsetCache view.
 */
package com.dalsavan.app.ui.friend

import android.view.View
import com.dalsavan.common.setGone

class AnchorsClickListener(
    private val activity: AnchorsActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                (activity.viewBinding.subsetCache as View).setGone()
            }
        }
    }

}
