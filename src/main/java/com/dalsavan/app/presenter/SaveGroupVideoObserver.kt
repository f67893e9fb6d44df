/*
 * Handles the result of saving one uploaded video, sharing a batch counter with the other
 * completions. On success it logs the video's original duration and URL, then posts the saved
 * item. On failure it posts null with no analytics. The completion that brings the counter to
 * list.size posts true or false to saveResultLiveData.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.entity.work.GroupMedia
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import com.luck.picture.lib.entity.LocalMedia
import com.evlato.event.Analytics
import kotlin.jvm.internal.Ref

class SaveGroupVideoObserver constructor( private val files: List<LocalMedia>, private val num: Ref.IntRef, private val presenter: GroupMessagePresenter, private val list: List<UploadSuccess>, private val uploadSuccess: UploadSuccess):BaseObserver<GroupMedia>() {
    override fun onReqFailure(code: Int, failureMsg: String?) {
        num.element++
         presenter.saveVideoLiveData.value.setValue( null)
        if(num.element==list.size){
            presenter.getSaveResultLiveData().setValue( false)
        }
    }

    override fun onReqSuccess(information: BaseResponse<GroupMedia>) {
        // The position of this upload in `list` selects its entry in `files`, whatever the
        // order in which completions arrive.
        val originalSeconds = files.getOrNull(list.indexOfFirst { it === uploadSuccess })?.duration

        // 上传视频埋点
        val params: HashMap<String, Any?> = HashMap()
        // This is null when uploadSuccess is not found in list by identity, giving index -1, or
        // when files has no entry at that index.
        params["time"] = originalSeconds
        params["url"] = uploadSuccess.fileUrl
        Analytics.trackEventWithParams("upload_group_msg_video", params)

        // Counting happens after analytics so that the final-result check includes this
        // completion.
        num.element++
        presenter.saveVideoLiveData.value.setValue( information.data)
        if(num.element==list.size){
            presenter.getSaveResultLiveData().setValue( true)
        }
    }
}
