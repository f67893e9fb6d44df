/*
 * Builds an AnchorPopItemBinding for a row whose root is a ConstraintLayout by finding content_tv,
 * imageView and underline in that order with ViewFinder. Each lookup is nested in the previous
 * one's null check, so the first missing view ends the chain and the method throws instead of
 * returning. The root layout fills both of the binding's first two arguments.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.AnchorPopItemBinding
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import views.ViewFinder

class ImageCaptionViewHolder(itemView: View) :
    BaseAdapter.BaseHolder<AnchorPopItemBinding>(itemView) {
    override fun getBinding(): AnchorPopItemBinding {
        // If itemView is not a ConstraintLayout, this cast fails before any child lookup runs.
        val layout = itemView as ConstraintLayout
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.content_tv
        val contentTv = ViewFinder.findChildView(R.id.content_tv, itemView) as TextView?
        if (contentTv != null) {
            id = R.id.imageView
            val imageView = ViewFinder.findChildView(R.id.imageView, itemView) as ImageView?
            if (imageView != null) {
                id = R.id.underline
                val underline = ViewFinder.findChildView<View>(R.id.underline, itemView)
                if (underline != null) {
                    return AnchorPopItemBinding(layout, layout, contentTv, imageView, underline)
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
