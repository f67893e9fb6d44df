/*
 * Displays level reward rows, each showing a level image and a minimum call price, and highlights
 * the row whose level equals selectedLevel. The holder builds its binding by looking up required
 * children by id. bindItemData restyles the row background through its shape builder on every
 * bind.
 */
package app.ui.adapter

import databinding.LevelRewardItemBinding
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsavan.app.entity.call.LevelReward
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout
import views.ViewFinder

class LevelRewardAdapter(val mContext: Context) : BaseAdapter<LevelReward, LevelRewardItemBinding>(mContext) {

    /**
     * Compared against LevelReward.level in bindItemData; the default -1 highlights nothing unless
     * some level equals -1. Assigning it does not redraw rows, so callers must notify the adapter
     * afterwards.
     */
    var selectedLevel: Int = -1

    inner class LevelRewardHolder(val view: View) : BaseHolder<LevelRewardItemBinding>(view) {
        val defaultSolidColor = (view as ShapeLinearLayout).shapeDrawableBuilder.solidColor
        override fun getBinding(): LevelRewardItemBinding {
            val layout = view as ShapeLinearLayout
            // id tracks the child currently being looked up, so if iv_level is found but
            // tv_call_price is missing, the exception names tv_call_price.
            var id = R.id.iv_level
            val ivLevel = ViewFinder.findChildViewById(R.id.iv_level, view) as RoundedImageView?
            if (ivLevel != null) {
                id = R.id.tv_call_price
                val tvCallPrice = ViewFinder.findChildViewById(R.id.tv_call_price, view) as TextView?
                if (tvCallPrice != null) {
                    // The root layout fills both the root and llRoot slots of the binding.
                    return LevelRewardItemBinding(layout, layout, ivLevel, tvCallPrice)
                }
            }
            // 缺少必需的子视图时抛出异常
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun createHolder(parent: ViewGroup): BaseHolder<LevelRewardItemBinding> {
        return LevelRewardHolder(LayoutInflater.from(context).inflate(R.layout.item_call_level_reward, parent, false))
    }

    override fun bindItemData(
        data: Any?,
        position: Int,
        holder: BaseHolder<*>
    ) {
        data as LevelReward
        val binding = holder.getBinding() as LevelRewardItemBinding
        binding.ivLevel.setImageURI(data.levelImg)
        binding.tvCallPrice.text = data.callPriceMin.toString()
        // Only the last row gets rounded bottom corners: with 10 items, position 9 gets 8dp radii
        // and every other row gets 0dp, converted to pixels below.
        val padding = if (position == items.size - 1) 8 else 0
        val paddingPx = padding
        if (data.level == selectedLevel) {
            binding.llRoot.shapeDrawableBuilder.apply {
                setSolidColor(Color.parseColor("#F7E7F9"))
                setBottomLeftRadius(UIUtils.dp2px(mContext, paddingPx).toFloat())
                setBottomRightRadius(UIUtils.dp2px(mContext, paddingPx).toFloat())
                intoBackground()
            }
        } else {
            binding.llRoot.shapeDrawableBuilder.apply {
                setSolidColor((holder as LevelRewardHolder).defaultSolidColor)
                setBottomLeftRadius(UIUtils.dp2px(mContext, paddingPx).toFloat())
                setBottomRightRadius(UIUtils.dp2px(mContext, paddingPx).toFloat())
                intoBackground()
            }
        }
    }
}
