/*
 * Shows newbie tasks as rows with an icon, a name, an optional description, a reward and a status
 * button. bindItemData casts each item to NewAnchorTask and fills the NewbieTaskBinding from
 * TaskHolder, whose getter looks up the child views on every access. The button's label and
 * rounded fill follow taskStatus, and tapping it passes the bound task to onItemClick.
 * createHolder inflates item_newbie_task through CallHelpers.inflate, and the holder requires a
 * ConstraintLayout root.
 */
package app.ui.adapter

import binding.NewbieTaskBinding
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.task.NewAnchorTask
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView
import util.StringUtils
import views.ViewFinder

class NewbieTaskAdapter(context: Context?) :
    BaseAdapter<NewAnchorTask, NewbieTaskBinding>(context!!) {

    /**
     * Set by the owner. Only the status button calls it, not the row itself, and taps do nothing
     * while it is null.
     */
    var onItemClick: ((NewAnchorTask) -> Unit)? = null
    override fun bindItemData(
        data: Any?,
        position: Int,
        holder: BaseAdapter.BaseHolder<*>
    ) {
        // May be null. The icon load is skipped in that case, but the status branches dereference
        // it with !!, so statuses 1 to 3 need a non-null context.
        val context = this.context
        with(data as NewAnchorTask) {
            (holder.getBinding() as NewbieTaskBinding).apply {
                //set icon
                if (!this@with.icon.isNullOrEmpty() && context != null) {
                    Glide.with(context)
                        .load(this@with.icon)
                        .into(ivTask)
                }
                //set text
                tvTaskName.text = taskName
                if (!taskDesc.isNullOrEmpty()){
                    tvTaskDesc.text = taskDesc
                    tvTaskDesc.visibility = View.VISIBLE
                } else{
                    tvTaskDesc.visibility = View.GONE
                }
                tvTaskReward.text  = StringUtils.prepend(rewardCount, "+")

                //set task status
                when (taskStatus) {
                    //未完成
                    1 -> {
                        // Every status uses a 16 dp corner radius and white text and differs only
                        // in label and fill. A status other than 1, 2 or 3 matches no branch, so
                        // this call does not restyle the button.
                        btnTaskState.text = context?.getString(R.string.go)
                        btnTaskState.shapeDrawableBuilder.setSolidColor(Color.parseColor("#49B6FF"))
                            .setRadius(UIUtils.dpToPx(context!!, 16).toFloat())
                            .intoBackground()
                        btnTaskState.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    //已完成
                    2 -> {
                        btnTaskState.text = context?.getString(R.string.claim)
                        btnTaskState.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FE526A"))
                            .setRadius(UIUtils.dpToPx(context!!, 16).toFloat())
                            .intoBackground()

                        btnTaskState.setTextColor(Color.parseColor("#FFFFFF"))

                    }
                    //已领取
                    3 -> {
                        // Status 3 shows the complete label, but the button keeps its click
                        // listener and still reports the task.
                        btnTaskState.text = context?.getString(R.string.complete)
                        btnTaskState.shapeDrawableBuilder.setSolidColor(Color.parseColor("#D8D8D8"))
                            .setRadius(UIUtils.dpToPx(context!!, 16).toFloat())
                            .intoBackground()

                        btnTaskState.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }

                // The listener is replaced on every bind and captures the task through this@with,
                // so a recycled holder reports the task it was bound to last.
                btnTaskState.setOnClickListener {
                    onItemClick?.invoke(this@with)
                }
            }
        }
    }


    /**
     * The row is inflated without being attached to parent; RecyclerView attaches it itself.
     */
    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<*> {
        return TaskHolder(CallHelpers.inflate(context, R.layout.item_newbie_task, parent, false, "inflate(...)"))

    }

    /**
     * Being an inner class, each holder keeps a reference to its adapter.
     */
    inner class TaskHolder(itemView: View) : BaseAdapter.BaseHolder<NewbieTaskBinding>(itemView) {
        // looks up every required child; the first missing one is reported
        override fun getBinding(): NewbieTaskBinding {
                // Views are checked in a fixed order. iv_gold must exist but is never passed into
                // the binding, so any layout change must keep every one of these ids.
                var id = R.id.btn_task_state
                val btnTaskState = ViewFinder.findChildViewById(R.id.btn_task_state, itemView) as ShapeTextView?
                if (btnTaskState != null) {
                    id = R.id.iv_gold
                    if ((ViewFinder.findChildViewById(R.id.iv_gold, itemView) as ImageView?) != null) {
                        id = R.id.iv_task
                        val ivTask = ViewFinder.findChildViewById(R.id.iv_task, itemView) as ImageView?
                        if (ivTask != null) {
                            id = R.id.tv_task_desc
                            val tvTaskDesc = ViewFinder.findChildViewById(R.id.tv_task_desc, itemView) as TextView?
                            if (tvTaskDesc != null) {
                                id = R.id.tv_task_name
                                val tvTaskName = ViewFinder.findChildViewById(R.id.tv_task_name, itemView) as TextView?
                                if (tvTaskName != null) {
                                    id = R.id.tv_task_reward
                                    val tvTaskReward = ViewFinder.findChildViewById(R.id.tv_task_reward, itemView) as TextView?
                                    if (tvTaskReward != null) {
                                        // The root cast throws ClassCastException if the root of
                                        // item_newbie_task is not a ConstraintLayout.
                                        return NewbieTaskBinding(
                                            itemView as ConstraintLayout,
                                            btnTaskState,
                                            ivTask,
                                            tvTaskDesc,
                                            tvTaskName,
                                            tvTaskReward
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = itemView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

    }
}
