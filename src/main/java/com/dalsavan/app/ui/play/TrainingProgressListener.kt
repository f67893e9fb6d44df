/*
 * Shows the remaining playback time on the training video screen and opens a completion dialog at
 * the end, and reloads the task center list on pull-to-refresh. Each role casts the activity to a
 * different type, so an instance only works for callbacks that match its activity.
 */
package com.dalsavan.app.ui.play

import android.util.Log
import android.widget.TextView
import app.dialog.TrainingVideoCompleteDialog
import com.dalsavan.common.framework.BaseActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener
import com.dalsavan.common.setVisible

class TrainingProgressListener(
    private val activity: BaseActivity<*, *>
) : GSYVideoProgressListener, OnRefreshListener {
    override fun onProgress(progress: Long, secProgress: Long, currentPosition: Long, duration: Long) {
        // Passes position and duration, so inside a they mean current position and total length.
        a(currentPosition, duration)
    }

    fun a(progress: Long, secProgress: Long) {
        (activity as TrainingVideoActivity).apply {
            // Whole seconds left, such as 60000 and 45500 giving 14.
            val playTime = (secProgress - progress) / 1000
            viewBinding.tvPlayTime.setVisible()
            (viewBinding.tvPlayTime as TextView).text = "${playTime}s"
            // With under one second left, the dialog opens and its callback leads to the
            // questionnaire.
            if (playTime == 0L) {
                Log.d("TAG", "showVideoCompleteDialog(): 播放完成")
                val dialog = TrainingVideoCompleteDialog()
                dialog.callback = QuestionnaireOpener(this)
                dialog.showDialog(this, null)
            }
        }
    }

    override fun onRefresh(layout: RefreshLayout) {
        (activity as TaskCenterActivity).presenter?.loadTaskList()
    }
}
