/*
 * Fills a list of active users from ActiveUserItem data. createHolder inflates item_active_user,
 * ActiveUserHolder.getBinding finds the row's views by id and wraps them in an ActiveUserBinding,
 * and bindItemData writes one item into that binding. Flags on the item decide whether coin
 * amounts are masked, which hi icon shows, whether the free-gift tag appears and whether the VIP
 * tag is visible. The hi icon gets a fresh ActionClickListener on every bind. onItemClick passes
 * the clicked item to itemClickListener when one is set.
 */
package com.dalsavan.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ActiveUserBinding
import com.dalsavan.app.entity.ActiveUserItem
import com.dalsavan.app.ui.main.user.ActiveUserItemClickHandler
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeLinearLayout

class ActiveUserAdapter(context: Context) :
    BaseAdapter<ActiveUserItem, ActiveUserBinding>(context) {

    /**
     * Receives row clicks from onItemClick; while it is null, row clicks are dropped.
     */
    var itemClickListener: ActiveUserItemClickHandler? = null

    /**
     * attachToRoot is false, so the list places the inflated row itself rather than having it
     * added to parent here.
     */
    override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<ActiveUserBinding> {
        return ActiveUserHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_active_user,
                parent,
                false
            )
        )
    }

    class ActiveUserHolder(itemView: View) : BaseAdapter.BaseHolder<ActiveUserBinding>(itemView) {
        /**
         * Every lookup fails fast through missing, which throws with the resource name of the
         * absent id, so a layout that drops a view breaks at bind time, not later with a silent
         * null.
         */
        override fun getBinding(): ActiveUserBinding {
            return with(itemView) {
                //缺少必需的视图时抛出异常
                fun missing(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

                val coinImg = findViewById<RoundedImageView>(R.id.coin_img) ?: missing(R.id.coin_img)
                val ivCountry = findViewById<RoundedImageView>(R.id.ivCountry) ?: missing(R.id.ivCountry)
                val ivFreeGift = findViewById<RoundedImageView>(R.id.ivFreeGift) ?: missing(R.id.ivFreeGift)
                val ivHi = findViewById<ImageView>(R.id.ivHi) ?: missing(R.id.ivHi)
                val ivVipTag = findViewById<ImageView>(R.id.iv_vip_tag) ?: missing(R.id.iv_vip_tag)
                findViewById<LinearLayoutCompat>(R.id.llCoin) ?: missing(R.id.llCoin)
                val llFreeGift = findViewById<ShapeLinearLayout>(R.id.ll_free_gift) ?: missing(R.id.ll_free_gift)
                findViewById<LinearLayout>(R.id.ll_recharge_area) ?: missing(R.id.ll_recharge_area)
                val onlineStatusImg =
                    findViewById<ImageView>(R.id.online_status_img) ?: missing(R.id.online_status_img)
                val tvCoin = findViewById<TextView>(R.id.tvCoin) ?: missing(R.id.tvCoin)
                val tvCountryName = findViewById<TextView>(R.id.tv_country_name) ?: missing(R.id.tv_country_name)
                val tvFreeGift = findViewById<TextView>(R.id.tvFreeGift) ?: missing(R.id.tvFreeGift)
                val tvName = findViewById<TextView>(R.id.tvName) ?: missing(R.id.tvName)
                val tvPrice = findViewById<TextView>(R.id.tvPrice) ?: missing(R.id.tvPrice)
                val userAvatarImg =
                    findViewById<RoundedImageView>(R.id.user_avatar_img) ?: missing(R.id.user_avatar_img)
                // The row's root view must be a ConstraintLayout, or this cast throws a
                // ClassCastException.
                ActiveUserBinding(
                    this as ConstraintLayout,
                    coinImg,
                    ivCountry,
                    ivFreeGift,
                    ivHi,
                    ivVipTag,
                    llFreeGift,
                    onlineStatusImg,
                    tvCoin,
                    tvCountryName,
                    tvFreeGift,
                    tvName,
                    tvPrice,
                    userAvatarImg
                )
            }
        }
    }

    /**
     * Both casts are unchecked against the generic types, so the adapter must only be given
     * ActiveUserItem rows and ActiveUserHolder holders.
     */
    override fun bindItemData(item: Any?, index: Int, holder: BaseAdapter.BaseHolder<*>) {
        item as ActiveUserItem
        holder as BaseAdapter.BaseHolder<ActiveUserBinding>
        with(holder.getBinding()) {
            this.userAvatarImg.setImageURI(item.avatar)
            this.tvName.text = item.name
            //在线情况
            this.onlineStatusImg.setImageResource(ChatUtils.onlineStatusIcon(item.online_status))
            //国家名称
            this.tvCountryName.text = item.country_name
            //国旗
            this.ivCountry.setImageURI(item.country_img)
            //币图标
            this.coinImg.setImageURI(item.diamonds_img)

            // When displayCoin is false, both the price and the coin count show "**" instead of
            // real values; with a recharge of 10 and displayCoin true, the price reads "$ 10".
            if (item.displayCoin) {
                this.tvPrice.text = "$ ${item.recharge}"
                this.tvCoin.text = item.diamonds.toString()
            } else {
                this.tvPrice.text = "**"
                this.tvCoin.text = "**"
            }
            //消息按钮显示
            if (item.displayMsg) {
                this.ivHi.setImageResource(R.drawable.ic_im_msg)
            } else {
                this.ivHi.setImageResource(R.drawable.ic_hi)
            }
            //免费礼物按钮与信息
            if (item.displayGiftFree && item.displayTagDesc.isNotEmpty()) {
                setVisible(this.llFreeGift)
                // Without a tag image, the icon is removed from layout and only the description
                // text remains.
                if (item.displayTagImg.isNotEmpty()) {
                    setVisible(this.ivFreeGift)
                    this.ivFreeGift.setImageURI(item.displayTagImg)
                } else {
                    setGone(this.ivFreeGift)
                }
                this.tvFreeGift.text = item.displayTagDesc
            } else {
                setGone(this.llFreeGift)
            }
            // The hi icon goes to onSayHiClick. Rebinding replaces the listener, so a click always
            // reports the current index and item.
            this.ivHi.setOnClickListener(app.ui.adapter.ActionClickListener(this@ActiveUserAdapter, item, index, 0))

            //是否是Vip
            if (item.isVip) {
                this.ivVipTag.visibility = View.VISIBLE
            } else {
                this.ivVipTag.visibility = View.INVISIBLE
            }
        }
    }

    override fun onItemClick(view: View, position: Int, item: Any?) {
        // The position argument is not passed on; the listener gets only the view and the item.
        item as ActiveUserItem
        itemClickListener?.onItemClick(view, item)
    }

    interface ItemViewClick {
        fun onItemClick(view: View?, activeUser: ActiveUserItem)
        fun onSayHiClick(position: Int, view: View?, activeUser: ActiveUserItem)
    }
}
