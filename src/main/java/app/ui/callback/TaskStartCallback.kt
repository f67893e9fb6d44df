/*
 * Acts on a Boolean result for one task. When it is true, it opens the task detail screen, passing
 * the task's task_func, the fragment's context and task_id. Otherwise it shows the tip toast and
 * does not navigate.
 */
package app.ui.callback

import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.ui.mine.TaskDetailActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class TaskStartCallback(
    private val owner: ThirdTabFragment,
    private val task: Task
) : (Boolean) -> Unit {

    override fun invoke(isCompleted: Boolean) {
        if (isCompleted) {
            TaskDetailActivity.launcher.start(
                task.task_func,
                owner.context,
                task.task_id
            )
        } else {
            ToastUtil.showToast(R.string.str_enter_task_tips)
        }
    }
}
