/*
 * Handles a click on a task-center item. Type 0 logs a gift-task event and type 1 logs an
 * intimacy-task event, each carrying the task's isJump flag; any other type logs nothing. In every
 * type, the task detail screen opens only when isJump is true and the fragment still has a
 * context.
 */
package app.anchor

import android.view.View
import com.dalsavan.app.entity.work.TaskCenter
import com.dalsavan.app.ui.mine.TaskDetailActivity
import com.evlato.event.Analytics

class TaskCenterClickListener(private val task: TaskCenter, private val fragment: AnchorFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                Analytics.trackEventWithParams("click_gift_task",
                    hashMapOf(Pair("is_jump", task.isJump)))
                // When isJump is false, the click is only tracked and no screen opens.
                if (task.isJump) {
                    fragment.context?.let { context ->
                        TaskDetailActivity.start(task.taskFunc, context, task.taskId)
                    }
                }
            }
            1 -> {
                val params = hashMapOf(Pair("is_jump", task.isJump))
                Analytics.trackEventWithParams("click_intimacy_task", params)
                if (task.isJump) {
                    fragment.context?.let { context ->
                        TaskDetailActivity.start(task.taskFunc, context, task.taskId)
                    }
                }
            }
            else -> {
                // Unmatched types skip analytics but use the same navigation rule as types 0 and
                // 1.
                if (task.isJump) {
                    fragment.context?.let { context ->
                        TaskDetailActivity.start(task.taskFunc, context, task.taskId)
                    }
                }
            }
        }
    }
}
