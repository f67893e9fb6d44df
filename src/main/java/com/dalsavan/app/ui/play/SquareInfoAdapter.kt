/*
 * Shows square income entries in a list. createHolder inflates item_square for each row and wraps
 * it in a SquareInfoHolder. bindItemData then writes the entry's tag and income images, income
 * texts, sender and time into the row's views. Each getBinding call repeats the child lookups and
 * builds a new SquareInfoBinding, and bindItemData calls it once per field it sets.
 */
package com.dalsavan.app.ui.play

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.act.SquareInfo
import com.dalsavan.common.TimeUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import databinding.SquareInfoBinding
import views.ViewFinder

class SquareInfoAdapter(context: Context) : BaseAdapter<SquareInfo, SquareInfoBinding>(context) {

    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<SquareInfoBinding> {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_square, parent, false)
        return SquareInfoHolder(
            itemView!!
        )
    }

    override fun bindItemData(item: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        val item = item as SquareInfo

        (holder.getBinding() as SquareInfoBinding).imgTag.setImageURI(item.tag_img)
        (holder.getBinding() as SquareInfoBinding).imgIncome.setImageURI(item.income_img)
        (holder.getBinding() as SquareInfoBinding).tvIncomeContent.text = item.income_content
        (holder.getBinding() as SquareInfoBinding).tvIncome.text = item.income
        (holder.getBinding() as SquareInfoBinding).tvFromUser.text = "From: ${item.from_user}"
        val tvTime = (holder.getBinding() as SquareInfoBinding).tvTime
        // time is multiplied by 1000 before formatting, so it is taken as seconds, e.g. 90 becomes
        // 90000 ms, and is shown as hours and minutes.
        tvTime.text = TimeUtils.formatDate(item.time.times(1000), "HH:mm")
    }

    inner class SquareInfoHolder(view: View) : BaseAdapter.BaseHolder<SquareInfoBinding>(view) {

        /**
         * Looks up each required child in a fixed order. Before each lookup, id is set to that
         * child's ID, so a failure reports the first view that is missing. Every call searches the
         * row again and returns a new binding.
         */
        override fun getBinding(): SquareInfoBinding {
            val itemView = this.itemView
            var id = R.id.img_income
            val imgIncome = ViewFinder.findChildViewById(R.id.img_income, itemView) as RoundedImageView?
            if (imgIncome != null) {
                id = R.id.img_tag
                val imgTag = ViewFinder.findChildViewById(R.id.img_tag, itemView) as RoundedImageView?
                if (imgTag != null) {
                    id = R.id.ll_income
                    if (ViewFinder.findChildViewById(R.id.ll_income, itemView) as LinearLayout? != null) {
                        id = R.id.tv_from_user
                        val tvFromUser = ViewFinder.findChildViewById(R.id.tv_from_user, itemView) as TextView?
                        if (tvFromUser != null) {
                            id = R.id.tv_income
                            val tvIncome = ViewFinder.findChildViewById(R.id.tv_income, itemView) as TextView?
                            if (tvIncome != null) {
                                id = R.id.tv_income_content
                                val tvIncomeContent = ViewFinder.findChildViewById(R.id.tv_income_content, itemView) as TextView?
                                if (tvIncomeContent != null) {
                                    id = R.id.tv_time
                                    val tvTime = ViewFinder.findChildViewById(R.id.tv_time, itemView) as TextView?
                                    if (tvTime != null) {
                                        // The row's root must be a ConstraintLayout or this cast
                                        // throws.
                                        return SquareInfoBinding(
                                            itemView as ConstraintLayout, imgIncome, imgTag, tvFromUser, tvIncome,
                                            tvIncomeContent, tvTime
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null, and id then names that view, e.g. a row
            // without tv_income fails with the resource name of tv_income.
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
