/*
 * Shows a user's gifts, with one row per GiftsBean that displays its total as text and its icon.
 */
package app.ui.adapter2

import android.content.Context
import android.widget.TextView

import com.dalsavan.app.entity.GiftsBean
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

//展示礼物金币
class UserGiftAdapter(context: Context) : BaseRVAdapter<GiftsBean>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_item_user_gift
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position] as GiftsBean
        // The views are used without a null check, so a missing tvGiftPrice or ivGiftIcon throws
        // instead of being skipped.
        holder?.run {
            getView<TextView>(R.id.tvGiftPrice).text = item.total.toString()
            getView<RoundedImageView>(R.id.ivGiftIcon).setImageURI(item.pic)
        }
    }
}
