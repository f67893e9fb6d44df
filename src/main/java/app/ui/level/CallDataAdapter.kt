/*
 * Shows call-data items as rows of a title and content, binding views by hand in its holder.
 * createHolder inflates the row layout, and bindItemData fills both texts and sets a ClickHandler
 * of kind 22 on the title carrying the item. onRuleClick holds a callback taking two strings,
 * which other code can set.
 */
package app.ui.level

import app.ui.adapter.ClickHandler
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import binding.ItemLevelCallDataBinding
import com.dalsavan.app.entity.call.CallDataDetail
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.social.R
import views.ViewFinder

class CallDataAdapter(context: Context) : BaseAdapter<CallDataDetail, ItemLevelCallDataBinding>(context) {
    private val inflater: LayoutInflater
    var onRuleClick: ((String, String) -> Unit)? = null

    /**
     * item must be a CallDataDetail and the holder must come from createHolder, or the casts throw
     * ClassCastException.
     */
    override fun bindItemData(item: Any?, i: Int, baseHolder: BaseAdapter.BaseHolder<*>) {
        item as CallDataDetail
        val binding = baseHolder.getBinding() as ItemLevelCallDataBinding
        binding.tvTitle.text = item.title
        binding.tvContent.text = item.content
        binding.tvTitle.setOnClickListener(ClickHandler(22, this, item))
    }

    override fun createHolder(viewGroup: ViewGroup): BaseAdapter.BaseHolder<ItemLevelCallDataBinding> {
        return CallDataHolder(inflater.inflate(R.layout.item_level_call_data, viewGroup, false))
    }

    class CallDataHolder(view: View) : BaseAdapter.BaseHolder<ItemLevelCallDataBinding>(view) {
        /**
         * Looks up both text views on every call; id tracks the view being looked up, so the
         * thrown message names the first one missing.
         */
        public override fun getBinding(): ItemLevelCallDataBinding {
            var id = R.id.tv_content
            val contentView = ViewFinder.findView(R.id.tv_content, itemView) as TextView?
            if (contentView != null) {
                id = R.id.tv_title
                val titleView = ViewFinder.findView(R.id.tv_title, itemView) as TextView?
                if (titleView != null) {
                    // The row's root view must be a RelativeLayout, or the cast throws.
                    return ItemLevelCallDataBinding(itemView as RelativeLayout, contentView, titleView)
                }
            }
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
