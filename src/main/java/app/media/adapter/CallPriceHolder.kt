/*
 * Builds the binding for a call price row by looking up six views in a fixed order. Each found
 * view is kept and passed to the binding, except call_price_layout, which is only checked for
 * presence. The getter runs on every access, so callers that read binding more than once repeat
 * the whole lookup.
 */
package app.media.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import databinding.ItemCallPriceBinding
import views.ViewFinder

class CallPriceHolder(itemView: View) : BaseAdapter.BaseHolder<ItemCallPriceBinding>(itemView) {
    // Binds the item views, failing on the first one that is missing
    override fun getBinding(): ItemCallPriceBinding {
        val root = this.itemView
        // id is updated before each lookup, so when a lookup fails it still names that view.
        // For example, if base_tv and call_price_layout are found but ration_tv is not, the
        // error names ration_tv.
        var id = R.id.base_tv
        val baseTv = ViewFinder.find(R.id.base_tv, root) as TextView?
        if (baseTv != null) {
            id = R.id.call_price_layout
            if ((ViewFinder.find(R.id.call_price_layout, root) as LinearLayout?) != null) {
                id = R.id.ration_tv
                val rationTv = ViewFinder.find(R.id.ration_tv, root) as TextView?
                if (rationTv != null) {
                    id = R.id.reward_tv
                    val rewardTv = ViewFinder.find(R.id.reward_tv, root) as TextView?
                    if (rewardTv != null) {
                        id = R.id.view_left
                        val viewLeft = ViewFinder.find(R.id.view_left, root) as View?
                        if (viewLeft != null) {
                            id = R.id.view_right
                            val viewRight = ViewFinder.find(R.id.view_right, root) as View?
                            if (viewRight != null) {
                                // The root cast assumes the item layout's top-level view is a
                                // LinearLayout.
                                return ItemCallPriceBinding(root as LinearLayout, baseTv, rationTv, rewardTv, viewLeft, viewRight)
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the nested lookups returned null. The resource
        // name is looked up only on this failure path.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
