/*
 * Shows Anchor items as program rows with a title and a diamond price. bindItemData casts each
 * item to Anchor and writes both texts into the AnchorBinding that AnchorHolder builds from
 * item_program. The holder looks up the children again on every binding access.
 */
package app.ui.adapter

import binding.AnchorBinding
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.Anchor
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import views.ViewFinder

class AnchorAdapter(context: Context?) :
    BaseAdapter<Anchor, AnchorBinding>(context) {

    override fun bindItemData(
        data: Any,
        position: Int,
        holder: BaseAdapter.BaseHolder<*>
    ) {
        // An item that is not an Anchor throws ClassCastException here.
        data as Anchor
        (holder.binding as AnchorBinding).apply {
            tvProgramName.text = data.title
            // The price is the raw toString() text of diamonds, with no grouping or unit added.
            tvProgramPrice.text = data.diamonds.toString()
        }
    }

    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<*> {
        return AnchorHolder(CallHelpers.inflate(context, R.layout.item_program, parent, false, "inflate(...)"))
    }

    inner class AnchorHolder(itemView: View) : BaseAdapter.BaseHolder<AnchorBinding>(itemView) {
        // looks up every required child; the first missing one is reported
        override val binding: AnchorBinding
            get() {
                // ivCoin is only checked for presence and is never stored in the binding, yet the
                // getter fails without it.
                var id = R.id.ivCoin
                if ((ViewFinder.findChildViewById(R.id.ivCoin, itemView) as ImageView?) != null) {
                    id = R.id.tvProgramName
                    val tvProgramName = ViewFinder.findChildViewById(R.id.tvProgramName, itemView) as TextView?
                    if (tvProgramName != null) {
                        id = R.id.tvProgramPrice
                        val tvProgramPrice = ViewFinder.findChildViewById(R.id.tvProgramPrice, itemView) as TextView?
                        if (tvProgramPrice != null) {
                            // The root cast requires the root of item_program to be a FrameLayout.
                            return AnchorBinding(itemView as FrameLayout, tvProgramName, tvProgramPrice)
                        }
                    }
                }
                val resourceName = itemView.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
    }

}
