/*
 * Mode 0 clears the search text field, and any other mode hides the soft keyboard and then closes
 * the search screen.
 */
package com.dalsavan.app.ui.friend

import android.view.View
import com.dalsavan.app.ui.view.ForceFocusEditText
import com.dalsavan.common.KeyBoardUtil

class SearchClickListener(
    private val activity: SearchActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (activity.activityBinding.quinaryView as ForceFocusEditText).setText("")
            }
            else -> {
                // The keyboard is hidden first, while the activity is still open.
                KeyBoardUtil.hideKeyboardFromActivity(activity)
                activity.finish()
            }
        }
    }

}
