package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import app.chat.history.IMCoreManager
import app.chat.history.UnreadCountLoader
import app.store.UserFileStore
import com.dalsavan.app.entity.task.TaskRedPointResponse
import com.dalsavan.app.model.WorkModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse

/**
 * Presenter of the message tab: the unread total of the user's conversations, the task red point,
 * and each peer's intimacy value for the conversation clean-up.
 */
class MessagePresenter : BaseNoUIPresenter() {

    val unreadCountView by lazy { MutableLiveData<Int>() }
    val taskRedPointView by lazy { MutableLiveData<TaskRedPointResponse>() }

    private val workModel by lazy { WorkModel(lifecycle) }

    override fun initData() {
    }

    override fun releaseResources() {
    }

    fun getCallRecordUnRead() {
        val uid = UserFileStore.getInstance().getUid().toString()
        IMCoreManager.getInstance().submitTask(UnreadCountLoader(uid)) { count: Int -> unreadCountView.postValue(count) }
    }

    fun getTaskRedPoint() {
        workModel.getTaskRedPoint(object : BaseObserver<TaskRedPointResponse>() {
            override fun onReqSuccess(response: BaseResponse<TaskRedPointResponse>) {
                response.data?.let { taskRedPointView.postValue(it) }
            }

            override fun onReqFailure(code: Int, msg: String?) {
            }
        })
    }

    /**
     * The peer's intimacy value from the cached IM user; 0 when unknown.
     */
    fun getIntimateValue(peerId: String?): Int {
        return IMCoreManager.getInstance().findUser(peerId)?.extraMap?.get("intimateValue") as Int? ?: 0
    }
}
