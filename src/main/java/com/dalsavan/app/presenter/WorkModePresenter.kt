/*
 * Headless presenter for the work screen. It loads income, anchor tasks, the task red point, the
 * banner and the match-call info, and it sends online, background-mode and task-claim requests.
 * Each result is published through its own MutableLiveData. Three models are created lazily with a
 * null argument and then reused across calls. Results arrive through postValue, which hands them
 * to the main thread; if several are posted before delivery, only the last one reaches observers.
 * Most failures are ignored, leaving the previous LiveData value in place.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.MatchCallExtraInfo
import com.dalsavan.app.entity.act.BannerResponse
import com.dalsavan.app.entity.task.AnchorTaskData
import com.dalsavan.app.entity.task.TaskRedPointResponse
import com.dalsavan.app.entity.work.WorkResponse
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.model.WorkModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse

class WorkModePresenter : BaseNoUIPresenter() {
    private val taskModel = lazy { ActivityModel(null) }
    /**
     * Public because matchCallExtraInfo and reportBackgroundWorkMode both reach the user service
     * through it, using its lifecycleOwner rather than a lifecycle.
     */
    val voiceModel = lazy { UserModel(null) }

    private val workModel = lazy { WorkModel(null) }
    val workLiveData = MutableLiveData<WorkResponse>()
    val bannerLiveData = MutableLiveData<BannerResponse>()
    /**
     * Posted by OnlineToggleObserver only after the server accepts a toggle.
     */
    val onlineLiveData = MutableLiveData<Boolean>()
    /**
     * Posted by MatchCallToggleObserver, which posts the opposite state when the request fails.
     */
    val matchCallLiveData = MutableLiveData<Boolean>()
    val matchCallInfoLiveData = MutableLiveData<MatchCallExtraInfo>()
    val anchorTasksLiveData = MutableLiveData<AnchorTaskData>()
    val taskRedPointLiveData = MutableLiveData<TaskRedPointResponse>()

    override fun initData() {

    }

    override fun releaseResources() {

    }

    /**
     * 加载任务数据
     */
    fun loadAnchorTasks() {
        val model = getWorkModel()
        // A null payload or a failed request posts nothing to anchorTasksLiveData.
        val observer = object : BaseObserver<AnchorTaskData?>() {
            override fun onReqFailure(code: Int, errorMsg: String?) {
            }

            override fun onReqSuccess(response: BaseResponse<AnchorTaskData?>) {
                response.data?.let {
                    anchorTasksLiveData.postValue(it)
                }
            }
        }
        val service = model.service
        BaseModel.doRequestWithObserver(service?.getAnchorTasksInfo(), model.lifecycle, observer)
    }

    fun loadWorkData() {
        val model = getWorkModel()
        // Like the task load, this posts only non-null income data and drops failures.
        val observer = object : BaseObserver<WorkResponse?>() {
            override fun onReqFailure(code: Int, errorMsg: String?) {
            }

            override fun onReqSuccess(response: BaseResponse<WorkResponse?>) {
                response.data?.let {
                    workLiveData.postValue(it)
                }
            }
        }
        val service = model.service
        BaseModel.doRequestWithObserver(service?.incomeData(), model.lifecycle, observer)
    }

    /**
     * The task red point goes to taskRedPointLiveData.
     */
    fun getTaskRedPoint() {
        // Unlike the other loaders, this goes through WorkModel's own method instead of calling
        // doRequestWithObserver directly.
        getWorkModel().getTaskRedPoint(TaskRedPointObserver(this))
    }

    /**
     * The activity banner goes to bannerLiveData.
     */
    fun getBanner() {
        val model = taskModel.value
        BaseModel.doRequestWithObserver(model.service?.getActivityBanner(), model.lifecycle, BannerObserver(this))
    }

    /**
     * Goes online or offline; the new state goes to onlineLiveData once the server accepts it.
     */
    fun toggleOnline(online: Boolean) {
        getWorkModel().toggleOnline(online, OnlineToggleObserver(this, online))
    }

    /**
     * The match-call balance and fees; MatchCallExtraInfoObserver posts them to matchCallInfoLiveData.
     */
    fun matchCallExtraInfo() {
        val model = voiceModel.value
        BaseModel.doRequestWithObserver(model.userService?.matchCallExtraInfo(), model.lifecycleOwner, MatchCallExtraInfoObserver(this))
    }

    fun reportBackgroundWorkMode(enabled: Boolean) {
        // Only an enabled report is persisted, and only when BackgroundWorkModeObserver sees
        // success.
        voiceModel.value.reportBackgroundWorkMode(enabled, BackgroundWorkModeObserver(enabled))
    }

    /**
     * Public accessor, so callers share the same lazily created WorkModel.
     */
    fun getWorkModel(): WorkModel {
        return workModel.value
    }

    /**
     * The caller supplies the observer, so claim results go only to it and none of this
     * presenter's LiveData changes.
     */
    fun claimTask(taskType: Int, taskId: String, subTaskId: String, observer: BaseObserver<*>) {
        val model = getWorkModel()
        val service = model.service
        BaseModel.doRequestWithObserver(service?.taskClaim(taskType, taskId, subTaskId), model.lifecycle, observer)
    }

    /**
     * Null banner data leaves bannerLiveData unchanged, and failures are ignored.
     */
    class BannerObserver(val presenter: WorkModePresenter): BaseObserver<BannerResponse>() {
        override fun onReqSuccess(response: BaseResponse<BannerResponse>) {
            response.data?.let { presenter.bannerLiveData.postValue(it) }
        }

        override fun onReqFailure(code: Int, errorMsg: String?) {
        }
    }
}
