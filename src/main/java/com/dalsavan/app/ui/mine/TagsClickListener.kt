/*
 * Click handler for the tags screen; every id, 0 or not, ends the activity through
 * finishWithSelection, so the id changes nothing.
 */
package com.dalsavan.app.ui.mine

import android.view.View

class TagsClickListener(
    private val activity: TagsActivity,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                activity.finishWithSelection()
            }
            else -> {
                activity.finishWithSelection()
            }
        }
    }
}
