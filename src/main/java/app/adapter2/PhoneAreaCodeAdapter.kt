/*
 * Lists phone area codes as "country (area_code)" rows and shows a check image on the row that
 * matches selectedCode. The view holder builds its binding by looking up the text and image views
 * by ID. A row click passes the row's PhoneAreaCode to onItemClickListener if one is set.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemPhoneAreaCodeBinding
import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

class PhoneAreaCodeAdapter(context: Context) :
    BaseAdapter<PhoneAreaCode, ItemPhoneAreaCodeBinding>(context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var selectedCode: PhoneAreaCode? = null
    var onItemClickListener : ((PhoneAreaCode)->Unit)? = null

    override fun bindItemData(
        item: Any?,
        position: Int,
        holder: BaseHolder<*>
    ) {
        item as PhoneAreaCode
        val binding = holder.getBinding() as ItemPhoneAreaCodeBinding
        binding.areaTv.setText(item.country + " (" + item.area_code + ")")
        // Both fields must match, so a row that shares only the area code stays unchecked. With
        // selectedCode null, a row is checked only if its area_code and country are both null.
        if (item.area_code == selectedCode?.area_code && item.country == selectedCode?.country) {
            setVisible(binding.imgCheck)
        } else {
            setGone(binding.imgCheck)
        }

    }

    override fun createHolder(parent: ViewGroup): BaseHolder<ItemPhoneAreaCodeBinding> {
        // attachToRoot is false, so the parent supplies layout params but the row is not added to
        // it here.
        return AreaCodeHolder(inflater.inflate(R.layout.item_phone_area_code, parent, false))
    }

    override fun onItemClick(v: View, position: Int, item: Any?) {
        onItemClickListener?.invoke(item as PhoneAreaCode)
    }

    inner class AreaCodeHolder : BaseHolder<ItemPhoneAreaCodeBinding> {
        constructor(view: View) : super(view)

        override fun getBinding(): ItemPhoneAreaCodeBinding {
            // Views are looked up on every call, and a missing ID throws with the resource name in
            // the message.
            fun missingView(id: Int): Nothing = throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )
            val areaTv: TextView =
                ViewLookup.findChildViewById(R.id.area_tv, itemView) ?: missingView(R.id.area_tv)
            val imgCheck: ImageView =
                ViewLookup.findChildViewById(R.id.img_check, itemView) ?: missingView(R.id.img_check)
            return ItemPhoneAreaCodeBinding(imgCheck, areaTv, itemView as ConstraintLayout)
        }
    }
}
