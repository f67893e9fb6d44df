package app.ui.adapter

import android.content.Context
import android.widget.TextView
import com.dalsavan.app.entity.act.Task
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout

/**
 * A flat list of task rows (the grouped list is TaskListAdapter). A tap on a row goes to extraRef
 * with that row's task.
 */
class TaskAdapter(context: Context) : BaseRVAdapter<Task?>(context) {

    var extraRef: ((Task) -> Unit)? = null

    /** The presenter's list puts each group before its tasks; this adapter lists the tasks alone. */
    override fun addAll(items: Collection<Task?>?) = super.addAll(items?.filterIsInstance<Task>())

    override fun getLayoutId(viewType: Int): Int = R.layout.item_task

    override fun onItemViewClick(position: Int, data: Task?) {
        data?.let { extraRef?.invoke(it) }
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val task = mList[position] ?: return
        val sclLayout = holder?.getView(R.id.scl_layout) as ShapeConstraintLayout?
        val ivTask = holder?.getView(R.id.iv_task) as RoundedImageView?
        val tvTitle = holder?.getView(R.id.tv_title) as TextView?
        val tvContent = holder?.getView(R.id.tv_content) as TextView?
        val ivReward = holder?.getView(R.id.iv_reward) as RoundedImageView?
        val tvReward = holder?.getView(R.id.tv_reward) as TextView?

        sclLayout?.alpha = if (task.can_do) 1f else 0.3f
        if (task.task_award_img.isNullOrEmpty()) {
            ivReward?.let { setGone(it) }
        } else ivReward?.let { setVisible(it) }
        ivTask?.setImageURI(task.func_img)
        tvTitle?.text = task.task_title
        tvContent?.text = task.task_content
        tvReward?.text = task.task_award_show
        ivReward?.setImageURI(task.task_award_img)
    }
}
