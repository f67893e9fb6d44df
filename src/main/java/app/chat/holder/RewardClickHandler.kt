/*
 * Handles clicks on a post-reward row. When the message exists and its task is active, it forwards
 * the click to the holder's listener. It then records an analytics event keyed by the recommend ID
 * and stamped with the local accept time.
 */
package app.chat.holder

import android.view.View
import com.dalsavan.app.im.PostRewardMessage
import com.dalsavan.common.TimeUtils
import com.dalsavan.im.entity.IMMessage
import com.evlato.event.Analytics
import java.util.HashMap

class RewardClickHandler(
    private val message: PostRewardMessage?,
    private val holder: PostRewardHolder,
    private val position: Int,
    private val imMessage: IMMessage
) : (View) -> Unit {

    override fun invoke(view: View) {
        // A null message or an inactive task swallows the click: neither the listener nor the
        // analytics call runs.
        if (message == null || !message.isTaskActive()) {
            return
        }
        holder.clickListener?.invoke(position, imMessage)
        
        val recommendId = message.richerRecommendId
        val params = HashMap<String, String>()
        params["client_accept_time"] = TimeUtils.formatTime(
            TimeUtils.DEFAULT_FORMAT,
            System.currentTimeMillis()
        )
        Analytics.trackUpdatableEvent(
            recommendId.toString(),
            "bigr_reward_task",
            params
        )
    }
}
