package com.dalsavan.app.ui.chat

import android.content.Intent
import com.bumptech.glide.load.resource.bitmap.n
import com.dalsavan.app.entity.BroadcastInfo
import com.dalsavan.app.ui.play.SquareActivity
import com.evlato.event.Analytics

private class BroadcastClickHandler(
    private val activity: ChatActivity
) : (Int, BroadcastInfo) -> Unit {

    /**
     * Every broadcast item opens the same SquareActivity. The event always names im_msg_page as
     * the source page.
     */
    override fun invoke(pos: Int, info: BroadcastInfo) {
        activity.startActivity(Intent(activity, SquareActivity::class.java))
        val param = n.p("source_page", "im_msg_page")
        Analytics.trackEventWithParams("click_broadcast",param)
    }

}
