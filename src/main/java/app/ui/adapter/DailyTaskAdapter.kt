/*
 * Renders daily anchor tasks with an icon, name, description, a milestone progress bar and a state
 * button. bindItemData works out the button state from the task's progress entries and feeds the
 * progress view an extended list. It also wires a throttled click that logs an analytics event
 * before calling onTaskClick.
 */
package app.ui.adapter

import databinding.DailyTaskItemBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dalsavan.app.entity.task.AnchorTask
import com.dalsavan.app.entity.task.TaskProgress
import com.dalsavan.app.ui.view.MilestoneProgressView
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.setThrottleClick
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView
import com.evlato.event.Analytics
import views.ViewFinder

/**
 * 日常任务适配器
 */
class DailyTaskAdapter(context: Context?) : BaseAdapter<AnchorTask, DailyTaskItemBinding>(context!!) {

    /**
     * Invoked from the state button after the analytics event is logged; when null, a click only
     * logs the event.
     */
    var onTaskClick: ((AnchorTask) -> Unit)? = null

    inner class DailyTaskHolder(itemView: View) : BaseHolder<DailyTaskItemBinding>(itemView) {
        override fun getBinding(): DailyTaskItemBinding {
            val itemView = this.itemView
            // id advances before each lookup, so the exception below names the first missing child
            // in this order.
            var id = R.id.btn_task_state
            val btnTaskState = ViewFinder.findChildViewById(R.id.btn_task_state, itemView) as ShapeTextView?
            if (btnTaskState != null) {
                id = R.id.iv_task
                val ivTask = ViewFinder.findChildViewById(R.id.iv_task, itemView) as ImageView?
                if (ivTask != null) {
                    id = R.id.progressView
                    val progressView = ViewFinder.findChildViewById(R.id.progressView, itemView) as MilestoneProgressView?
                    if (progressView != null) {
                        id = R.id.tv_task_desc
                        val tvTaskDesc = ViewFinder.findChildViewById(R.id.tv_task_desc, itemView) as TextView?
                        if (tvTaskDesc != null) {
                            id = R.id.tv_task_name
                            val tvTaskName = ViewFinder.findChildViewById(R.id.tv_task_name, itemView) as TextView?
                            if (tvTaskName != null) {
                                return DailyTaskItemBinding(
                                    itemView as ConstraintLayout, btnTaskState, ivTask, progressView, tvTaskDesc, tvTaskName
                                )
                            }
                        }
                    }
                }
            }
            // 缺少必需的子视图时抛出异常
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun createHolder(parent: ViewGroup): BaseHolder<DailyTaskItemBinding> {
        return DailyTaskHolder(LayoutInflater.from(context).inflate(R.layout.item_daily_task, parent, false))
    }

    override fun bindItemData(
        data: Any?,
        position: Int,
        holder: BaseHolder<*>
    ) {
        data as AnchorTask
        (holder.getBinding() as DailyTaskItemBinding).let { holder ->
            // 加载任务图标
            data.icon?.let { icon ->
                if (icon.isNotEmpty()) {
                    context?.let { ctx ->
                        Glide.with(ctx).load(data.icon).into(holder.ivTask)
                    }
                }
            }

            // 设置进度数据，并在末尾追加一个当前进度节点
            val progress = data.progress
            // The extra node carries the first entry's currentValue: three entries whose first has
            // currentValue 40 become four, the last being TaskProgress(0, 0, 0, 0, 40). An empty
            // list gives one node with 0, and null progress gives a single all-zero node.
            val progressList = if (progress != null) {
                progress + listOf(TaskProgress(0, 0, 0, 0, progress.firstOrNull()?.currentValue ?: 0))
            } else {
                listOf(TaskProgress(0, 0, 0, 0, 0))
            }

            // 判断当前任务状态（用于按钮文案和样式）
            val hasCompleteProgress = data.progress?.any { it.taskStatus == 2 } == true
            val isAllProgressDone = data.progress?.all { it.taskStatus == 3 } == true

            // otherExtra is passed through unchanged alongside the extended list.
            holder.progressView.setData(progressList, data.otherExtra)

            // 设置任务名称和描述
            holder.tvTaskName.text = data.taskName
            holder.tvTaskDesc.text = data.taskDesc

            // 处理任务按钮的文案和样式
            holder.btnTaskState.shapeDrawableBuilder.apply {
                // Branch order matters: any entry with status 2 shows claim even if the rest have
                // status 3. All three branches use a 16dp radius and white text; only the label
                // and fill color change.
                when {
                    // 有已完成待领取：显示"领取"
                    hasCompleteProgress -> {
                        holder.btnTaskState.text = context?.getString(R.string.claim)
                        setSolidColor(Color.parseColor("#FE526A"))
                        setRadius(UIUtils.dp2px(context!!, 16).toFloat())
                        intoBackground()
                        holder.btnTaskState.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    // 全部已领取：显示"完成"
                    isAllProgressDone -> {
                        holder.btnTaskState.text = context?.getString(R.string.complete)
                        setSolidColor(Color.parseColor("#D8D8D8"))
                        setRadius(UIUtils.dp2px(context!!, 16).toFloat())
                        intoBackground()
                        holder.btnTaskState.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    // 未完成：显示"去"
                    else -> {
                        holder.btnTaskState.text = context?.getString(R.string.go)
                        setSolidColor(Color.parseColor("#49B6FF"))
                        setRadius(UIUtils.dp2px(context!!, 16).toFloat())
                        intoBackground()
                        holder.btnTaskState.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }
            }

            // 设置按钮点击事件（500ms 防重复点击）
            holder.btnTaskState.setThrottleClick(500) {
                val eventMap = hashMapOf(
                    "task_name" to data.taskName,
                )
                // The event records only the task name, under task_name.
                Analytics.trackEventWithParams("click_work_mode", eventMap)
                onTaskClick?.invoke(data)
            }
        }
    }
}
