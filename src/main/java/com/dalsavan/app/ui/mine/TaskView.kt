/*
 * Callbacks that a TaskPresenter-backed screen implements to receive banners, broadcasts, the task
 * list and one task's detail; a screen may leave unused ones empty.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.BannerImage
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.entity.act.TaskDetail
import com.dalsavan.common.framework.IBaseView

interface TaskView: IBaseView {
    fun showBanners(list: List<BannerImage?>?)
    fun showBroadcast(data: BroadcastEntity)
    fun showTaskList(list: ArrayList<Task?>?)
    fun showTaskDetail(data: TaskDetail?)
}
