/*
 * Observes an IntimacyExplainEntity request through BaseObserver. The success callback only reads
 * the response list, and the failure callback is empty.
 */
package com.dalsavan.app.ui.chat.dialog

import com.dalsavan.app.entity.IntimacyExplainEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse

class IntimacyExplainObserver :
    BaseObserver<IntimacyExplainEntity>() {

    override fun onReqSuccess(response: BaseResponse<IntimacyExplainEntity>) {

        response.data?.list
    }

    override fun onReqFailure(code: Int, message: String?) {
    }

}
