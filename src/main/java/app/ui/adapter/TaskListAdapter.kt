/*
 * Shows one list that mixes group titles and tasks, using the title layout for TaskGroup items and
 * the task layout for everything else. Task rows are dimmed when the task cannot be done, and the
 * reward image is hidden when the task has none. Clicks on the award area are reported through
 * pendingState, with a flag taken from task_status.
 */
package app.ui.adapter

import android.content.Context
import android.widget.TextView
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.entity.act.TaskGroup
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout

class TaskListAdapter(context: Context) : BaseRVAdapter<Any>(context) {

    var pendingState: ((task: Task, isPending: Boolean) -> Unit)? = null

    /**
     * These two distinct values only tell the title and task layouts apart in getItemViewType and
     * getLayoutId.
     */
    private val titleViewType = 5170
    private val taskViewType = 5171

    override fun getItemViewType(position: Int): Int {
        return if (this.mList[position] is TaskGroup){
            titleViewType
        } else taskViewType
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == titleViewType) R.layout.item_task_title else R.layout.item_task
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        if (getItemViewType(position) == titleViewType) {
            val title = mList[position] as TaskGroup
            val tvTitle = holder?.getView(R.id.tv_title) as TextView?
            tvTitle?.text = title.name
        } else {
            // Every item that is not a TaskGroup is cast to Task, so the list may hold only these
            // two types.
            val task = mList[position] as Task
            val sclLayout = holder?.getView(R.id.scl_layout) as ShapeConstraintLayout?
            val ivTask = holder?.getView(R.id.iv_task) as RoundedImageView?
            val tvTitle = holder?.getView(R.id.tv_title) as TextView?
            val tvContent = holder?.getView(R.id.tv_content) as TextView?
            val ivReward = holder?.getView(R.id.iv_reward) as RoundedImageView?
            val tvReward = holder?.getView(R.id.tv_reward) as TextView?
            val sllAward = holder?.getView(R.id.sll_award) as ShapeLinearLayout?

            //控制有没有领取权限
            if (task.can_do){
                sclLayout?.alpha = 1f
            }else{
                sclLayout?.alpha = 0.3f
            }

            // Both branches set visibility on every bind, so a recycled row that hid the image
            // shows it again for a task that has one.
            if (task.task_award_img.isNullOrEmpty()) {
                if (ivReward != null) {
                    setGone(ivReward)
                }
            } else ivReward?.let { setVisible(it) }

            ivTask?.setImageURI(task.func_img)
            tvTitle?.text = task.task_title
            tvContent?.text = task.task_content
            tvReward?.text = task.task_award_show
            ivReward?.setImageURI(task.task_award_img)
            // The listener is set again on each bind, so it captures this row's task. Status 0
            // reports true and any other status reports false; nothing happens while pendingState
            // is null.
            sllAward?.setOnClickListener {
                if (task.task_status == 0) {
                    pendingState?.also {
                        it(task, true)
                    }
                } else {
                    pendingState?.also {
                        it(task, false)
                    }
                }
            }
        }
    }
}
