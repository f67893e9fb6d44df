package app.ui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dalsavan.app.entity.BeautyFaceInfo
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.social.R

/**
 * The face options of the call's beauty panel: each row shows its icon and name, the selected row
 * is marked, and a tap moves the selection (through ItemClickListener) and reports the option.
 */
class BeautyFaceAdapter(context: Context) : BaseRVAdapter<BeautyFaceInfo>(context) {

    var selectedPosition = 0

    private var onFaceClick: ((BeautyFaceInfo) -> Unit)? = null

    fun setOnFaceClickListener(listener: (BeautyFaceInfo) -> Unit) {
        onFaceClick = listener
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_beauty_option

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val item = mList[position]
        holder.getView<ImageView>(R.id.iv_beauty_icon).setImageResource(item.resId)
        holder.getView<TextView>(R.id.tv_beauty_name).text = item.name
        holder.itemView.isSelected = position == selectedPosition
    }

    override fun onItemViewClick(position: Int, data: BeautyFaceInfo) {
        ItemClickListener(this, position, 1).onClick(null)
        onFaceClick?.invoke(data)
    }
}
