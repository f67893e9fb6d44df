/*
 * Handles the result of saving one uploaded photo as a group media item; one instance exists per
 * upload, and a batch shares the same counter and list. Each completion records an analytics
 * event, increments the shared counter and posts the saved item, or null, to savePhotoLiveData.
 * Only the completion that makes the counter equal list.size posts the batch result, true if that
 * last one succeeded. With a counter starting at 0 and three uploads, the third completion posts
 * the result even when an earlier one failed.
 */
package com.dalsavan.app.presenter

import app.store.UserFileStore
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.entity.work.GroupMedia
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import com.evlato.event.Analytics
import kotlin.jvm.internal.Ref

class SaveGroupPhotoObserver constructor(private val num: Ref.IntRef, private val presenter: GroupMessagePresenter, private val list: List<UploadSuccess>, private val uploadSuccess: UploadSuccess):BaseObserver<GroupMedia>() {

    override fun onReqFailure(code: Int, failureMsg: String?) {
        // 保存失败埋点
        val eventMap: HashMap<String, Any?> = hashMapOf()
        eventMap["result"] = "failure:$failureMsg,code:$code"
        eventMap["file_key"] = uploadSuccess.fileKey
        eventMap["file_url"] = uploadSuccess.fileUrl
        Analytics.trackEventWithParams("group_message_save", eventMap)
        // The counter is incremented before the check below, so the failure counts toward the
        // batch total.
        num.element++
         presenter.savePhotoLiveData.value.setValue( null)
        // Equality means exactly one completion posts the final result; if the counter passes
        // list.size no result is posted.
        if(num.element==list.size){
            presenter.getSaveResultLiveData().setValue( false)
        }
    }

    override fun onReqSuccess(information: BaseResponse<GroupMedia>) {
        // 保存成功埋点
        val eventMap: HashMap<String, Any?> = hashMapOf()
        eventMap["result"] = "success"
        // The id, content, media and file fields are added only when the response carries data;
        // otherwise the event has just the result.
        information.data?.let {
            eventMap["id"] = it.id.toString()
            eventMap["content"] = it.content
            eventMap["isVideo"] = it.isVideo.toString()
            eventMap["file_key"] = uploadSuccess.fileKey
            eventMap["file_url"] = uploadSuccess.fileUrl
        }
        Analytics.trackEventWithParams("group_message_save", eventMap)
        // 上传图片埋点
        val params: HashMap<String, Any?> = HashMap()
        params["url"] = uploadSuccess.fileUrl
        params["anchor_id"] = UserFileStore.getInstance().getUid()
        Analytics.trackEventWithParams("upload_group_msg_photo", params)

        // As in the failure path, the counter rises before the size comparison so this completion
        // is counted.
        num.element++
        presenter.savePhotoLiveData.value.setValue( information.data)
        if(num.element==list.size){
            presenter.getSaveResultLiveData().setValue( true)
        }
    }
}
