/*
 * Presenter for the voice screen with two jobs. initData fetches the voice tips from the user
 * service and shows them. getVoiceTranslate uploads a recorded file and passes the resulting URL
 * to the view. Every view call is null-safe, so results are dropped while no view is attached. The
 * UserModel is built lazily on the first initData and bound to this presenter's lifecycle.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.entity.VoiceMsgEntity
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.mine.IVoiceView
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse
import java.io.File

class VoicePresenter : BaseUIPresenter<IVoiceView>() {
    private val voiceModel = lazy { UserModel(lifecycle) }
    override fun initData() {
        val model = voiceModel.value
        // Failures and null payloads are ignored, so the view simply shows no tips.
        val observer = object : BaseObserver<VoiceMsgEntity>(){
            override fun onReqSuccess(response: BaseResponse<VoiceMsgEntity>) {
                response.data?.let {
                    view?.showVoiceMsg(it)
                }
            }

            override fun onReqFailure(code: Int, errorMsg: String?) {
            }

        }
        val service = model.userService
        BaseModel.doRequestWithObserver(service?.getVoiceTips(), model.lifecycleOwner, observer)
    }

    /**
     * Uploads the finished recording as a profile audio file; the view's upload callbacks report
     * the result.
     */
    fun getVoiceTranslate(path: String) {
        val file = File(path)
        // The loader stays on until one of the two upload callbacks below turns it off.
        view?.showLoading(true)
        FileUploadUtils.uploadFile(UploadFile(1, 3, file.name, file), object : FileUploadUtils.FileUploadResult {
            override fun onSuccess(list: ArrayList<UploadSuccess>) {
                view?.showLoading(false)
                // Only the first uploaded file's URL is used. An empty list gives an empty string.
                view?.showVoiceUrl(list.firstOrNull()?.fileUrl.orEmpty())
            }

            override fun onFailure(err: String, list: ArrayList<UploadFile>) {
                view?.showLoading(false)
                // Besides stopping the loader, a failure also hides the voice player.
                view?.hideVoicePlayer()
            }
        })
    }

    override fun releaseResources() {
    }
}
