/*
 * Serves two screens. On TrainingVideoActivity, as a progress listener, it shows the seconds left
 * in tvPlayTime and opens the completion dialog when they reach zero. On TaskCenterActivity, as a refresh
 * listener, it reloads the task list. Each callback casts the activity to its own screen, so it
 * must be attached to the matching one.
 */
package com.dalsavan.app.ui.play

import android.util.Log
import com.dalsavan.app.presenter.TaskPresenter
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.show
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import android.view.View
import app.dialog.TrainingVideoCompleteDialog

class VideoProgressRefreshListener(private val activity: BaseActivity<*, *>) :
    GSYVideoProgressListener,
    OnRefreshListener {

    // One dialog for the screen: the last second and the end both report no time left, and a
    // second show re-adds the same dialog.
    val dialog = TrainingVideoCompleteDialog()

    override fun onProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long) {
        activity as TrainingVideoActivity
        // Remaining milliseconds are cut down to whole seconds. For example, duration 10000 and
        // position 9500 give 500 / 1000 = 0, so the dialog opens during the last second.
        val current = (duration - currentPosition) / 1000
        activity.viewBinding.tvPlayTime.show()
        activity.viewBinding.tvPlayTime.text = "${current}s"
        if (current == 0L) {
            Log.d("TAG", "showVideoCompleteDialog(): 播放完成")
            dialog.callback = { QuestionnaireOpener(activity).invoke(it as View) }
            dialog.showDialog(activity, null)
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        ((activity as TaskCenterActivity).presenter as TaskPresenter?)?.loadTaskList()
    }


}
