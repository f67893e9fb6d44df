/*
 * Builds the CallPriceItemBinding for one call price row by looking up its child views by ID
 * inside itemView. The six lookups run in a fixed order and stop at the first missing view, which
 * raises a NullPointerException carrying that view's resource name. Only when all six are found is
 * the binding created, with itemView as its LinearLayout root.
 */
package app.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.CallPriceItemBinding
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import views.ViewFinder as ViewBindingHelper

class CallPriceHolder(view: View) : BaseAdapter.BaseHolder<CallPriceItemBinding>(view) {

    /**
     * Overrides binding() with a ViewBinding return type; each call repeats all lookups and
     * creates a new binding object.
     */
    override fun binding(): ViewBinding {
        val baseTv = ViewBindingHelper.findChildViewById<TextView>(R.id.base_tv, itemView)
        if (baseTv != null) {
            // call_price_layout must exist but is not passed to the binding.
            val callPriceLayout = ViewBindingHelper.findChildViewById<LinearLayout>(R.id.call_price_layout, itemView)
            if (callPriceLayout != null) {
                val rationTv = ViewBindingHelper.findChildViewById<TextView>(R.id.ration_tv, itemView)
                if (rationTv != null) {
                    val rewardTv = ViewBindingHelper.findChildViewById<TextView>(R.id.reward_tv, itemView)
                    if (rewardTv != null) {
                        val viewLeft = ViewBindingHelper.findChildViewById<View>(R.id.view_left, itemView)
                        if (viewLeft != null) {
                            val viewRight = ViewBindingHelper.findChildViewById<View>(R.id.view_right, itemView)
                            if (viewRight != null) {
                                // A root that is not a LinearLayout makes this cast throw.
                                return CallPriceItemBinding(itemView as LinearLayout, baseTv, rationTv, rewardTv, viewLeft, viewRight)
                            }
                            val missingId = R.id.view_right
                            throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
                        }
                        val missingId = R.id.view_left
                        throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
                    }
                    val missingId = R.id.reward_tv
                    throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
                }
                val missingId = R.id.ration_tv
                throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
            }
            val missingId = R.id.call_price_layout
            throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
        }
        // Reached only when base_tv, the first lookup, is missing.
        val missingId = R.id.base_tv
        throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(missingId)}")
    }
}
