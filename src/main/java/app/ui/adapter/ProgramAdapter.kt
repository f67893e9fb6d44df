/*
 * Shows Anchor items in a list adapter. createHolder inflates the item layout into a
 * ProgramHolder, and bindItemData writes each item's title and diamonds count into the binding
 * that the holder builds. The holder looks up that binding by view ID on every bindItemData call
 * instead of caching it.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ProgramBinding
import com.dalsavan.app.entity.Anchor
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.base.BaseAdapter.BaseHolder
import com.dalsavan.social.R

/**
 * The nullable context is asserted non-null here, so passing null throws at construction.
 */
class ProgramAdapter(context: Context?) : BaseAdapter<Anchor, ProgramBinding>(context!!) {

    override fun createHolder(parent: ViewGroup): BaseHolder<ProgramBinding> {
        return ProgramHolder(
            LayoutInflater.from(context).inflate(R.layout.item_program, parent, false)
        )
    }

    override fun bindItemData(item: Any?, position: Int, holder: BaseHolder<*>) {
        // This throws ClassCastException for any item that is not an Anchor.
        val anchor = item as Anchor
        (holder.getBinding() as ProgramBinding).apply {
            btnProgram.text = anchor.title
            priceProgram.text = anchor.diamonds.toString()
        }
    }

    inner class ProgramHolder(itemView: View) : BaseHolder<ProgramBinding>(itemView) {
        override fun getBinding(): ProgramBinding {
            return with(itemView) {
                // id tracks the view being checked, so the error below names the first required
                // view that is missing. The cast to FrameLayout assumes that the item's root view
                // is one.
                var id = R.id.ivCoin
                if (findViewById<ImageView>(id) != null) {
                    id = R.id.tvProgramName
                    val tvProgramName = findViewById<TextView>(id)
                    if (tvProgramName != null) {
                        id = R.id.tvProgramPrice
                        val tvProgramPrice = findViewById<TextView>(id)
                        if (tvProgramPrice != null) {
                            return ProgramBinding(
                                this as FrameLayout,
                                tvProgramName,
                                tvProgramPrice
                            )
                        }
                    }
                }
                val resourceName = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
