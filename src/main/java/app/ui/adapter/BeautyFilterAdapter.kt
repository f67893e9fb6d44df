package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalsavan.app.entity.BeautyFilterInfo
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.social.R

/**
 * The filter options of the call's beauty panel: each row shows its icon and name, the selected row
 * is marked, and a tap moves the selection (through ItemClickListener) and reports the option.
 */
class BeautyFilterAdapter(context: Context) : BaseRVAdapter<BeautyFilterInfo>(context) {

    var selectedPosition = 0

    private var onFilterClick: ((BeautyFilterInfo) -> Unit)? = null

    fun setOnFilterClickListener(listener: (BeautyFilterInfo) -> Unit) {
        onFilterClick = listener
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_beauty_option

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val item = mList[position]
        holder.getView<ImageView>(R.id.iv_beauty_icon).setImageResource(item.resId)
        holder.getView<TextView>(R.id.tv_beauty_name).text = item.name
        holder.itemView.isSelected = position == selectedPosition
    }

    override fun onItemViewClick(position: Int, data: BeautyFilterInfo) {
        ItemClickListener(this, position, 2).onClick(null)
        onFilterClick?.invoke(data)
    }
}
