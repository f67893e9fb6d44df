/*
 * Shows key/value rows built from UserFakeInfo items, inflating item_fake_user_info for each
 * holder. FakeUserInfoHolder's binding getter confirms that the row's two text views exist and
 * wraps them. bindItemData writes the key as given and writes the value only after passing it
 * through CountdownUtils.toSpanned.
 */
package app.ui.adapter

import bindings.FakeUserInfoItemBinding
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.UserFakeInfo
import com.dalsavan.app.util.CountdownUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

class FakeUserInfoAdapter(context: Context) :
    BaseAdapter<UserFakeInfo, FakeUserInfoItemBinding>(context) {
    override fun bindItemData(item: Any?, position: Int, holder: BaseAdapter.BaseHolder<*>) {
        item as UserFakeInfo
        // The cast holds only because createHolder always builds a FakeUserInfoHolder; each read
        // of binding repeats the child lookups.
        val binding = holder.getBinding() as FakeUserInfoItemBinding
        binding.tvKey.setText(item.key)
        var formatText = CountdownUtils.toSpanned(item.value)
        binding.tvValue.setText(formatText)
    }

    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<*> {
        return FakeUserInfoHolder(CallHelpers.inflateView(context,R.layout.item_fake_user_info,parent,false,"inflate(...)"))
    }

    /**
     * Nested, not inner, so it holds no adapter reference; it reads its children from itemView.
     */
    class FakeUserInfoHolder(view: View) : BaseAdapter.BaseHolder<FakeUserInfoItemBinding>(view) {
        override fun getBinding(): FakeUserInfoItemBinding {
                // Each required child is looked up in turn; the last id tried names the missing view
                var missingId = R.id.tv_key
                val tvKey = ViewLookup.findChildView(R.id.tv_key, itemView) as TextView?
                if (tvKey != null) {
                    missingId = R.id.tv_value
                    val tvValue = ViewLookup.findChildView(R.id.tv_value, itemView) as TextView?
                    if (tvValue != null) {
                        // The root must be a LinearLayout. For example, a row that lacks tv_value
                        // reaches the throw below with missingId set to R.id.tv_value.
                        return FakeUserInfoItemBinding(itemView as LinearLayout,tvKey,tvValue)
                    }
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
    }

}
