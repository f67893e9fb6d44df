/*
 * Presents report reasons as a single-choice list of strings. selectedPosition marks the chosen
 * row by its index. bindItemData shows icon_select on that row and ic_report_sel_def on the
 * others, and onItemClick moves the index and rebinds every row. ReasonHolder requires
 * report_content_tv and selector_img inside a ConstraintLayout root.
 */
package app.ui.adapter

import binding.ReportReasonBinding
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import views.ViewFinder

class ReportReasonAdapter(
    context: Context
) : BaseAdapter<String, ReportReasonBinding>(context) {
    /**
     * Starts at 0, so the first reason is selected before any tap. Because it is an index, the
     * selection stays on the same position when the list contents change.
     */
    var selectedPosition = 0
    override fun bindItemData(data: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        (holder.getBinding() as ReportReasonBinding).apply {
            data as String
            reportContentTv.text = data
            if (selectedPosition == position){
                selectorImg.setImageResource(R.drawable.icon_select)
            }else {
                selectorImg.setImageResource(R.drawable.ic_report_sel_def)
            }

        }
    }

    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<*> {
        return ReasonHolder(CallHelpers.inflate(context, R.layout.item_report, parent, false, "inflate(...)"))
    }

    /**
     * data is ignored, and tapping the row that is already chosen still triggers a full rebind.
     */
    override fun onItemClick(v: View, position: Int, data: Any?) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    class ReasonHolder(
        itemView: View
    ) : BaseAdapter.BaseHolder<ReportReasonBinding>(itemView) {
        // looks up every required child; the first missing one is reported
        override fun getBinding(): ReportReasonBinding {
                var id = R.id.report_content_tv
                val reportContentTv = ViewFinder.findChildViewById(R.id.report_content_tv, itemView) as TextView?
                if (reportContentTv != null) {
                    id = R.id.selector_img
                    val selectorImg = ViewFinder.findChildViewById(R.id.selector_img, itemView) as ImageView?
                    if (selectorImg != null) {
                        // The argument order differs from the lookup order: the image comes first,
                        // then the text, then the root.
                        return ReportReasonBinding(selectorImg, reportContentTv, itemView as ConstraintLayout)
                    }
                }
                val resourceName = itemView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
    }
}
