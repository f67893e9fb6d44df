/*
 * Renders intimacy ranges as a sequence of steps inside IntimacyExplainDialog, each showing its
 * threshold with ℃ and its +totalRate bonus. Binding compares the current intimateValue with the
 * first three range thresholds to pick each row's opacity, check icon and connector image. A range
 * flagged current swaps the dialog owner's background. Each row is tagged with its position so
 * onClick can read it back.
 */
package com.dalsavan.app.ui.chat.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.IntimateRange
import com.dalsavan.app.ui.chat.dialog.IntimacyExplainDialog
import com.dalsavan.social.R
import app.dispatch.StringUtils2

class IntimacyExplainTaskAdapter(
    val intimateValue: Int,
    val intimateRanges: List<IntimateRange>,
    val dialog: IntimacyExplainDialog
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_intimacy_task, parent, false)
        // The adapter itself handles clicks, and onClick relies on the Int tag set at the end of
        // onBindViewHolder.
        itemView.setOnClickListener(this)
        return TaskViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as TaskViewHolder)
        val intazao = intimateValue
        Log.e("获取intimateValue", intazao.toString())

        val range = intimateRanges[viewHolder.layoutPosition]
        viewHolder.titleText.text = StringUtils2.concat(range?.intimateVal, "℃")
        viewHolder.bottomText.text = "+${intimateRanges[viewHolder.layoutPosition].totalRate}"

        val isCurr = intimateRanges[viewHolder.layoutPosition].is_curr

        // Any bound row with is_curr == 1 sets the dialog owner's background image.
        if (isCurr == 1) {
            dialog.dialogBinding.ivTopImg.setImageResource(R.drawable.bg_initmate_explain_1)
        }

        // Only the last range hides its connector image.
        if (viewHolder.layoutPosition == intimateRanges.size - 1) {
            viewHolder.hengImage.visibility = View.GONE
        } else {
            viewHolder.hengImage.visibility = View.VISIBLE
        }

        // The first range's threshold is converted with toInt. The !! throws if that range or its
        // intimateVal is null.
        val intimateValueInt = intimateRanges[0]?.intimateVal!!.toInt()
        val finalIntimateValue = intimateValue

        // Item opacity and connector style depend on which range the current intimacy value falls in
        var alpha = 0.3f
        var hengSelected = false
        // Example with thresholds 10, 50 and 100, assuming parseIntimateValue returns the same
        // numbers. A value of 5 or 30 lights only row 0. A value of 60 lights rows 0 and 1 and
        // selects connectors on every row except row 1. A value of 150 lights every row with
        // selected connectors.
        when {
            finalIntimateValue < intimateValueInt -> {
                if (viewHolder.layoutPosition == 0) {
                    alpha = 1.0f
                }
            }

            else -> {
                // Once the value reaches the first threshold, index 1 is always read, and index 2
                // is read when the value is outside the first range. Fewer ranges then throw
                // IndexOutOfBoundsException.
                val intimate1 = CallHelpers.parseIntimateValue(intimateRanges[0])
                val intimate2 = CallHelpers.parseIntimateValue(intimateRanges[1])

                if (!(intimate1 > finalIntimateValue || finalIntimateValue >= intimate2)) {
                    if (viewHolder.layoutPosition == 0) {
                        alpha = 1.0f
                    }

                } else {
                    val intimate12 = CallHelpers.parseIntimateValue(intimateRanges[1])
                    val intimate22 = CallHelpers.parseIntimateValue(intimateRanges[2])
                    if (intimate12 <= finalIntimateValue && finalIntimateValue < intimate22) {
                        when (viewHolder.layoutPosition) {
                            0 -> {
                                hengSelected = true
                                alpha = 1.0f
                            }

                            1 -> alpha = 1.0f

                            else -> hengSelected = true
                        }
                    } else if (finalIntimateValue < CallHelpers.parseIntimateValue(intimateRanges[2])) {
                        hengSelected = true
                    } else {
                        hengSelected = true
                        alpha = 1.0f
                    }
                }
            }
        }

        viewHolder.bottomText.alpha = alpha
        viewHolder.titleText.alpha = alpha
        viewHolder.bottomImage.alpha = alpha
        // The check icon follows opacity, so only rows at full alpha get ic_sel.
        val selectDrawable = if (alpha == 1.0f) R.drawable.ic_sel else R.drawable.ic_new_del
        viewHolder.taskImage.setBackgroundResource(selectDrawable)
        viewHolder.bottomImage.setBackgroundResource(R.drawable.ic_dia_money)
        viewHolder.hengImage.setBackgroundResource(if (hengSelected) R.drawable.ic_intimacy_task_heng_sel else R.drawable.ic_intimacy_task_heng_del)

        holder.itemView.tag = position
    }

    override fun getItemCount(): Int = intimateRanges.size

    interface OnItemClickListener

    override fun onClick(v: View) {
        val position = v.tag as Int
        dialog.javaClass
        Log.e("IntimacyExplainAdapter", "item at position $position is clicked.")
    }

    inner class TaskViewHolder(itemView_: View) : RecyclerView.ViewHolder(itemView_) {
        val titleText: TextView = itemView_.findViewById(R.id.text_title)
        val taskImage: ImageView = itemView_.findViewById(R.id.image_task)
        val bottomImage: ImageView = itemView_.findViewById(R.id.image_bottom)
        val bottomText: TextView = itemView_.findViewById(R.id.text_bottom)
        val hengImage: ImageView = itemView_.findViewById(R.id.task_heng)
    }
}
