/*
 * Unwraps a code-0 response and hands its entity to onSuccess; other codes and request failures
 * are dropped silently.
 */
package com.dalsavan.app.util

import com.dalsavan.app.entity.QuickReplyEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class GetQuickReplyListObserver(
    private val onSuccess: (QuickReplyEntity) -> Unit
) : BaseObserver<QuickReplyEntity>() {

    override fun onReqSuccess(response: BaseResponse<QuickReplyEntity>) {
        if (response.code == 0) {
            // A code-0 response must carry data, since this non-null cast throws on null.
            val entity = response.data as QuickReplyEntity
            onSuccess.invoke(entity)
        }
    }

    override fun onReqFailure(code: Int, err: String?) {}
}
