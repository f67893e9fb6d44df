/*
 * Backs a task screen through TaskView. initData loads banners and the anchor's data, then polls
 * broadcast messages every five minutes for the life of the presenter's lifecycle. loadTaskList
 * merges groups and their tasks into one flat list. getTaskDetail and checkTaskJump fetch
 * single-task data on request. Most failures are ignored, so the view simply gets nothing.
 * checkTaskJump is the exception: it always answers its callback.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.act.BannerResponse
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.entity.act.TaskDetail
import com.dalsavan.app.entity.act.TaskGroup
import com.dalsavan.app.entity.act.TaskJumpQuery
import com.dalsavan.app.entity.act.TaskResponse
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.model.TaskListCallback
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.ActivityService
import com.dalsavan.app.ui.mine.TaskView
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.RxLifeCycleProvider
import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import retrofit2.Call

class TaskPresenter : BaseUIPresenter<TaskView>() {

    override fun releaseResources() = Unit

    val uploadModel by lazy { FileModel(lifecycle) }
    val userModel by lazy { UserModel(lifecycle) }
    val activityModel by lazy { ActivityModel(lifecycle) }
    /**
     * Holds the anchor's all value as text. If data or all is null, toString yields the string
     * "null".
     */
    val userInfoData by lazy { MutableLiveData<String>() }
    override fun initData() {
        // 获取banner列表
        activityModel.getActivityBanner(object : BaseObserver<BannerResponse>() {
            override fun onReqSuccess(response: BaseResponse<BannerResponse>) {
                val banners = response.data?.list
                view?.showBanners(banners)
            }

            override fun onReqFailure(code: Int, message: String?) {

            }

        })

        //拉取个人数据
        userModel.getAnchorInfo(object : BaseObserver<AnchorInfo>() {
            override fun onReqSuccess(response: BaseResponse<AnchorInfo>) {
                userInfoData.postValue(response.data?.all.toString())
            }

            override fun onReqFailure(code: Int, message: String?) {

            }

        })

        //拉取广播消息
        val observable = Observable.interval(0, 5, TimeUnit.MINUTES)
            .compose(RxLifeCycleProvider(lifecycle).bindToLifecycle())
        RxSchedulers.io2main(observable)
            .subscribe {
                // Each tick starts a fresh broadcast request with argument 0. Ticks do not wait
                // for the earlier request to finish.
                uploadModel.getBroadcast(0, object : BaseObserver<BroadcastEntity>() {
                    override fun onReqSuccess(response: BaseResponse<BroadcastEntity>) {
                        val data = response.data
                        // A response with no data is skipped, so showBroadcast only receives
                        // non-null entities.
                        if (data != null) {
                            view?.showBroadcast(data)
                        }
                    }

                    override fun onReqFailure(code: Int, message: String?) {

                    }

                })
            }
    }

    class TaskDetailObserver(private val presenter: TaskPresenter) :
        BaseObserver<TaskDetail>() {
        override fun onReqSuccess(response: BaseResponse<TaskDetail>) {
            // The response data is passed on even when it is null, so showTaskDetail must accept
            // null.
            presenter.view?.showTaskDetail(response.data)
        }

        override fun onReqFailure(code: Int, message: String?) {
        }
    }

    /**
     * The detail arrives on the view through TaskDetailObserver, not as a return value.
     */
    fun getTaskDetail(taskId: String) {
        activityModel.getTaskDetail(taskId, TaskDetailObserver(this))
    }

    fun loadTaskList() {
        val model = activityModel
        val observer = object : BaseObserver<TaskResponse>() {
            override fun onReqSuccess(response: BaseResponse<TaskResponse>) {
                // 将分组与其任务组合成一个列表
                val groups: List<TaskGroup?>? = response.data?.group
                val tasks: List<Task?>? = response.data?.data
                val items = mutableListOf<Any?>()
                if (groups.isNullOrEmpty().not()) {
                    groups!!.forEach { group ->
                        items.add(group)
                        tasks?.filter { it?.task_group_key == group?.key }?.let {
                            items.addAll(
                                it
                            )
                        }
                    }
                }

                // The list mixes TaskGroup and Task objects despite the declared type, so
                // showTaskList must check each element's class.
                @Suppress("UNCHECKED_CAST")
                view?.showTaskList(items as ArrayList<Task?>)
            }

            override fun onReqFailure(code: Int, message: String?) {
            }

        }
        // The request is enqueued through TaskListCallback with this observer. If service is null,
        // nothing is sent and the observer never runs.
        val service: ActivityService? = model.service
        val taskList: Call<String>? = service?.getTaskList()
        taskList?.enqueue(TaskListCallback(model, observer))
    }

    /**
     * block gets the server's jump flag. It gets false when data or jump is null and also when the
     * request fails, so callers cannot tell "no jump" from an error.
     */
    fun checkTaskJump(taskId: String, block: (Boolean) -> Unit) {
        activityModel.taskHasJump(taskId, object : BaseObserver<TaskJumpQuery>() {
            override fun onReqSuccess(response: BaseResponse<TaskJumpQuery>) {
                block.invoke(response.data?.jump ?: false)
            }

            override fun onReqFailure(code: Int, message: String?) {
                block.invoke(false)
            }

        })
    }
}
