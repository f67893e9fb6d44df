/*
 * Called with a count, it writes that count into the title number view through a format string
 * resource, so 5 fills the placeholder with "5".
 */
package com.dalsavan.app.ui.friend

import android.widget.TextView
import com.dalsavan.social.R

class FriendsTitleCountUpdater(private val activity: AnchorsActivity) : (Int) -> Unit {

    override fun invoke(count: Int) {
        activity.titleBinding.titleNum.text = String.format(
            activity.getString(
                R.string.str_friends_title_num
            ), count.toString()
        )
    }

}
