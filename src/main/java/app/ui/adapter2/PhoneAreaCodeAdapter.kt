/*
 * Lists phone area codes as "country (code)" rows and shows a check mark on the row that matches
 * selected. Rows are bound through a view binding built in PhoneAreaCodeHolder.getBinding, which
 * bindItemData reads back through holder.binding. A click only passes the tapped code to
 * selectListener. Because selected is a plain field, the check mark moves only after the caller
 * updates it and the rows are bound again.
 */
package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalsavan.app.entity.account.PhoneAreaCode
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import com.dalsavan.social.R

import databinding.ItemPhoneAreaCodeBinding
import views.ViewFinder

class PhoneAreaCodeAdapter(context: Context) : BaseAdapter<PhoneAreaCode, ItemPhoneAreaCodeBinding>(context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var selected: PhoneAreaCode? = null
    var selectListener: ((PhoneAreaCode) -> Unit)? = null

    override fun bindItemData(data: Any, position: Int, holder: BaseHolder<*>) {
        val item = data as PhoneAreaCode
        val dataBinding = holder.binding as ItemPhoneAreaCodeBinding
        // For country Foo and code +1, the text is "Foo (+1)".
        dataBinding.areaTv.text = item.country + " (" + item.area_code + ")"
        // Both the country and the code must match, so two entries that share a code are told
        // apart.
        if (item.area_code == selected?.area_code && item.country == selected?.country) {
            dataBinding.imgCheck.visible()
        } else {
            dataBinding.imgCheck.gone()
        }
    }

    override fun createHolder(parent: ViewGroup): BaseHolder<*> {
        return PhoneAreaCodeHolder(inflater.inflate(R.layout.item_phone_area_code, parent, false))
    }

    override fun onItemClick(view: View?, position: Int, data: Any) {
        selectListener?.invoke(data as PhoneAreaCode)
    }

    inner class PhoneAreaCodeHolder(view: View) : BaseHolder<ItemPhoneAreaCodeBinding>(view) {
        override fun getBinding(): ItemPhoneAreaCodeBinding {
            // Views are found in the order area_tv, then img_check. missingId holds the one about
            // to be looked up, so the exception names the first absent view.
            val itemView = this.itemView
            // look up the row's views, remembering which one is missing
            var missingId = R.id.area_tv
            val areaTv = ViewFinder.findChildViewById(R.id.area_tv, itemView) as TextView?
            if (areaTv != null) {
                missingId = R.id.img_check
                val imgCheck = ViewFinder.findChildViewById(R.id.img_check, itemView) as ImageView?
                if (imgCheck != null) {
                    // The row root must be a ConstraintLayout, or this cast throws.
                    return ItemPhoneAreaCodeBinding(imgCheck, areaTv, itemView as ConstraintLayout)
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
