package com.dalsavan.app.presenter

import com.dalsavan.app.entity.VoiceMsgEntity
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.mine.IVoiceView
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse

/**
 * Shows voice tips on an IVoiceView. The model is created lazily, so lifecycleOwner is read on
 * first use, not at construction.
 */
class VoicePresenter : BaseUIPresenter<IVoiceView>() {
    private val voiceModel = lazy { UserModel(lifecycle) }
    override fun initData() {
        val model = voiceModel.value
        val observer = object : BaseObserver<VoiceMsgEntity>(){
            override fun onReqSuccess(response: BaseResponse<VoiceMsgEntity>) {
                response.data?.let {
                    view?.showVoiceMsg(it)
                }
            }

            // Failures are ignored and the view keeps its current state.
            override fun onReqFailure(code: Int, errorMsg: String?) {
            }

        }
        val service = model.userService
        BaseModel.doRequestWithObserver(service?.getVoiceTips(), model.lifecycleOwner, observer)
    }

    override fun releaseResources() {
    }
}
