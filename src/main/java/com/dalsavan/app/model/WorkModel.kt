/*
 * Forwards work requests, such as match and online toggles, group message settings and saved group
 * content, to a lazily built WorkService, handing each call with the optional lifecycle and
 * observer to doRequestWithObserver. Several methods turn a flag or a content kind into a number
 * before calling the service.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.work.GroupMedia
import com.dalsavan.app.entity.work.GroupMessage
import com.dalsavan.app.entity.work.GroupMessageInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.entity.task.TaskRedPointResponse
import com.dalsavan.app.net.service.WorkService
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider

class WorkModel(val lifecycle: Lifecycle?) : BaseModel() {

    private val serviceLazy = lazy { RetrofitProvider.createService(WorkService::class.java) }

    val service: WorkService?
        get() = serviceLazy.value


    /**
     * enable maps to 1 and disable to 2, not 0, when sent to toggleMatchCall.
     */
    fun toggleMatch(enable: Boolean, listener: BaseObserver<Any>) {
        doRequestWithObserver(service?.toggleMatchCall(if (enable) 1 else 2), lifecycle, listener)
    }


    fun toggleOnline(enable: Boolean, listener: BaseObserver<Any>) {
        // Unlike the other toggles, the boolean is passed through unconverted.
        doRequestWithObserver(service?.toggleOnline(enable), lifecycle, listener)
    }


    fun deleteGroup(id: Int, listener: BaseObserver<Any>) {
        doRequestWithObserver(service?.deleteGroupMessage(id), lifecycle, listener)
    }


    fun getTaskRedPoint(listener: BaseObserver<TaskRedPointResponse>) {
        doRequestWithObserver(service?.getTaskRedPoint(), lifecycle, listener)
    }

    fun getGroupMessageInfo(listener: BaseObserver<GroupMessageInfo>) {
        doRequestWithObserver(service?.getGroupMessageInfo(), lifecycle, listener)
    }

    fun toggleGroupMessageAutoSend(enable: Boolean, listener: BaseObserver<Any>) {
        // Uses the same mapping as toggleMatch: 1 for on, 2 for off.
        doRequestWithObserver(service?.toggleGroupMessageAutoSend(if (enable) 1 else 2), lifecycle, listener)
    }


    /**
     * Text content is saved with type 1; photos and videos below use 2 and 3.
     */
    fun saveGroupMessage(content: String, listener: BaseObserver<GroupMessage>) {
        doRequestWithObserver(service?.saveGroupMessage(1, content), lifecycle, listener)
    }


    fun saveGroupPhoto(fileKey: String, listener: BaseObserver<GroupMedia>) {
        doRequestWithObserver(service?.saveGroupPhoto(2, fileKey), lifecycle, listener)
    }


    /**
     * Goes through saveGroupPhoto like photos and differs only by sending type 3.
     */
    fun saveGroupVideo(fileKey: String, listener: BaseObserver<GroupMedia>) {
        doRequestWithObserver(service?.saveGroupPhoto(3, fileKey), lifecycle, listener)
    }
}
