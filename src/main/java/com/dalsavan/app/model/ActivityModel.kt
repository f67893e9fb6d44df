/*
 * Exposes activity and task requests over an ActivityService built lazily through
 * RetrofitProvider; every method only builds the service call and forwards it, with the optional
 * lifecycle and the caller's observer, to the inherited doRequestWithObserver.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.act.ActModelResponse
import com.dalsavan.app.entity.act.BannerResponse
import com.dalsavan.app.entity.act.RewardRankDataResponse
import com.dalsavan.app.entity.act.TaskDetail
import com.dalsavan.app.entity.act.TaskJumpQuery
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.ActivityService
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider

/**
 * TaskListCallback reads this lifecycle to drop responses that arrive after it reaches DESTROYED;
 * when it is null that check never matches.
 */
class ActivityModel(val lifecycle: Lifecycle?) : BaseModel() {

    private val serviceLazy = lazy { RetrofitProvider.createService(ActivityService::class.java) }

    /**
     * The first read creates the service; later reads return that same instance.
     */
    val service
        get() = serviceLazy.value

    fun getActModel(id: Int, listener: BaseObserver<ActModelResponse>) {
        doRequestWithObserver(service?.getActModel(id), lifecycle, listener)
    }

    fun getRewardRankData(id: Int, listener: BaseObserver<RewardRankDataResponse>) {
        doRequestWithObserver(service?.getRewardRankData(id), lifecycle, listener)
    }

    fun taskHasJump(taskId: String, listener: BaseObserver<TaskJumpQuery>) {
        doRequestWithObserver(service?.taskHasJump(taskId), lifecycle, listener)
    }

    fun getTaskDetail(taskId: String, listener: BaseObserver<TaskDetail>) {
        doRequestWithObserver(service?.getTaskDetail(taskId), lifecycle, listener)
    }

    fun getActivityBanner(listener: BaseObserver<BannerResponse>) {
        doRequestWithObserver(service?.getActivityBanner(), lifecycle, listener)
    }
}
