/*
 * Builds an AnchorsListItemBinding for a worker row by finding nine child views under a
 * ConstraintLayout root with ViewFinder, in a fixed order. Each lookup sits inside the previous
 * one's null check, so the chain stops at the first missing view and the method throws rather than
 * returning a partial binding. The binding receives the root plus eight of the found views.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AnchorsListItemBinding
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder

class WorkerViewHolder(itemView: View) : BaseAdapter.BaseHolder<AnchorsListItemBinding>(itemView) {
    override fun getBinding(): AnchorsListItemBinding {
        // The root must be a ConstraintLayout; any other view type fails this cast before any
        // child lookup runs.
        val layout = itemView as ConstraintLayout
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.content_tv
        val contentTv = ViewFinder.findChildView(R.id.content_tv, itemView) as TextView?
        if (contentTv != null) {
            id = R.id.img_total
            val imgTotal = ViewFinder.findChildView(R.id.img_total, itemView) as ImageView?
            if (imgTotal != null) {
                id = R.id.iv_avatar
                val ivAvatar = ViewFinder.findChildView(R.id.iv_avatar, itemView) as RoundedImageView?
                if (ivAvatar != null) {
                    id = R.id.linearLayout11
                    // linearLayout11 must be present for the chain to continue, but only its
                    // presence is checked; it is neither kept nor passed to the binding.
                    if ((ViewFinder.findChildView(R.id.linearLayout11, itemView) as LinearLayout?) != null) {
                        id = R.id.online_status_img
                        val onlineStatusImg =
                            ViewFinder.findChildView(R.id.online_status_img, itemView) as ImageView?
                        if (onlineStatusImg != null) {
                            id = R.id.title_tv
                            val titleTv = ViewFinder.findChildView(R.id.title_tv, itemView) as TextView?
                            if (titleTv != null) {
                                id = R.id.today_tv
                                val todayTv = ViewFinder.findChildView(R.id.today_tv, itemView) as TextView?
                                if (todayTv != null) {
                                    id = R.id.total_tv
                                    val totalTv = ViewFinder.findChildView(R.id.total_tv, itemView) as TextView?
                                    if (totalTv != null) {
                                        id = R.id.tv_work_duration
                                        val tvWorkDuration =
                                            ViewFinder.findChildView(R.id.tv_work_duration, itemView) as TextView?
                                        if (tvWorkDuration != null) {
                                            // The arguments follow the lookup order with
                                            // linearLayout11 left out, so the constructor takes
                                            // nine values: the root and eight views.
                                            return AnchorsListItemBinding(
                                                layout, contentTv, imgTotal, ivAvatar, onlineStatusImg,
                                                titleTv, todayTv, totalTv, tvWorkDuration
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because id is updated just before each lookup, it names the first view that came back
        // null. For example, if today_tv is missing, id equals R.id.today_tv here and the message
        // reports that resource name.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
