/*
 * Holds the data model and one lazily created MutableLiveData per group-message operation, each
 * filled by the matching observer class when a request completes. Callers start a request through
 * the model, passing an observer built with this presenter, then read results from the matching
 * holder's value. Fields are exposed with JvmField as Lazy, so readers must go through value,
 * which creates the LiveData on first use.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.model.WorkModel
import com.dalsavan.common.framework.BaseNoUIPresenter

/**
 * 群消息
 */
class GroupMessagePresenter : BaseNoUIPresenter() {

    @JvmField
    val messageModel: Lazy<WorkModel> = lazy { WorkModel(lifecycle) }
    @JvmField
    val messageInfoLiveData= lazy(MessageInfoLiveDataFactory)
    @JvmField
    val autoSendLiveData=lazy(AutoSendLiveDataFactory)
    @JvmField
    val saveMessageLiveData=lazy(SaveMessageLiveDataFactory)
    @JvmField
    val savePhotoLiveData=lazy(SavePhotoLiveDataFactory)
    @JvmField
    val saveVideoLiveData=lazy(SaveVideoLiveDataFactory)
    @JvmField
    val deleteMessageLiveData=lazy(DeleteMessageLiveDataFactory)
    @JvmField
    val deletePhotoLiveData=lazy(DeletePhotoLiveDataFactory)
    @JvmField
    val deleteVideoLiveData=lazy(DeleteVideoLiveDataFactory)

    /**
     * 图片、视频全部处理完毕后的结果 true：最后一项成功  false：最后一项失败
     */
    @JvmField
    val saveResultLiveData=lazy(SaveResultLiveDataFactory)

    fun getMessageModel(): WorkModel {
        return messageModel.value
    }
    fun getSaveResultLiveData(): MutableLiveData<Any> {
        return saveResultLiveData.value
    }

    fun getGroupMessageInfo() {
        // Fires the details request; the result arrives later in messageInfoLiveData, not as a
        // return value.
        getMessageModel().getGroupMessageInfo(GroupMessageInfoObserver(this))
    }

    @JvmField
    val groupLiveData = lazy(GroupLiveDataFactory)

    override fun initData() {

    }

    override fun releaseResources() {

    }
}
