/*
 * Caches the common configuration response in ConfigStore so later reads need no request. Nothing
 * is written unless the response code is 0. Each field goes under its own key, and the failure
 * callback does nothing, so values stored earlier stay in place.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.CommonMessage
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.GsonUtils
import com.dalsavan.common.http.BaseResponse
import app.store.ConfigStore

class CommonMsgObserver : BaseObserver<CommonMessage>() {
    override fun onReqSuccess(response: BaseResponse<CommonMessage>) {
        if (response.code == 0) {
            val configStore = ConfigStore.getInstance()
            val commonMessage = response.data
            val config = commonMessage?.program_guides_config
            if (config != null) {
                configStore.put(GsonUtils.toJson(config), "program_config")
            }

            // The quick reply limit and the call income tip are written only when present. A null
            // field keeps whatever value was stored before.
            commonMessage?.quick_reply_content_max?.let {
                configStore.put(it.toInt(), "quick_reply_count")
            }
            commonMessage?.call_income_tip?.let {
                configStore.put(it, "call_income_tip")
            }
            // union_policy and task_interval_time are written whenever the code is 0. A null body
            // or field stores an empty string and 0.
            val unionPolicy = commonMessage?.union_policy ?: ""
            configStore.put(unionPolicy, "union_policy")
            configStore.put(commonMessage?.taskIntervalTime ?: 0, "task_interval_time")
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
