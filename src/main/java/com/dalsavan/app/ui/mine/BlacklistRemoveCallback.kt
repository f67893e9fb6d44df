/*
 * Handles the result of removing a blacklist entry. On success it broadcasts the peer id on the
 * EventBus and shows a confirmation. On failure it shows the server message.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.RemoveResult
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.social.R

class BlacklistRemoveCallback(val activity: BlackListActivity) : Function1<RemoveResult, Unit> {
    override fun invoke(result: RemoveResult) {
        result.let{
            if(it.success){
                // Event code 5664 carries peerId so that subscribers can react to the removed
                // peer.
                EventBus.getInstance().post(Event(5664, it.peerId))
                ToastUtil.showText(activity.getString(R.string.remove_from_blacklist))
            }else{
                ToastUtil.showText(it.msg)
            }
        }
    }
}
