/*
 * Reacts to a RemoveResult in BlackListActivity. On success it posts an Event tagged 5664 carrying
 * peerId and shows a removal toast; otherwise it shows msg as a toast.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.RemoveResult
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.social.R

class BlackListRemoveResultLambda(
    private val activity: BlackListActivity
) : Function1<RemoveResult, Unit> {
    override fun invoke(result: RemoveResult) {
        result.apply {
            if (success) {
                EventBus.getInstance()
                    .post(Event<Long>(5664, peerId))

                ToastUtil.showShortToast(activity.getString(R.string.remove_from_blacklist))

                // This return stops the failure toast from also showing.
                return
            }

            ToastUtil.showShortToast(msg)
        }
    }
}
