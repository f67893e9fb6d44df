/*
 * On a broadcast click, opens SquareActivity and logs a click_broadcast event with im_msg_page as
 * its source page; the position and item are ignored.
 */
package com.dalsavan.app.ui.chat

import android.content.Intent
import com.dalsavan.app.entity.BroadcastInfo
import com.dalsavan.app.ui.play.SquareActivity
import com.evlato.event.Analytics

class BroadcastClickCallback(
    private val activity: ChatActivity
) : (Int, BroadcastInfo) -> Unit {

    override fun invoke(pos: Int, info: BroadcastInfo) {
        activity.startActivity(Intent(activity, SquareActivity::class.java))
        val param = hashMapOf("source_page" to "im_msg_page")
        Analytics.trackEventWithParams("click_broadcast",param)
    }

}
