/*
 * Fills the gift cells and tracks the selected gift for a DemandGiftDialog, reading everything
 * from dialog.gifts by index. bindItem sets each cell's image, name, price, background and at most
 * one marker. onPageSelected stores the gift at the page position into dialog.selectedGift. Every
 * element read must be a DemandGiftBean, or the casts throw ClassCastException.
 */
package com.dalsavan.app.ui.chat.dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalsavan.app.entity.DemandGiftBean
import com.dalsavan.app.ui.gift.adapter.GridViewPager
import com.dalsavan.common.textByKey
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class DemandGiftGridListener(val dialog: DemandGiftDialog) : GridViewPager.GridItemClickListener,
    GridViewPager.ImageTextLoaderInterface, GridViewPager.OnPageChangeListener {

    override fun bindItem(
        rivImg: RoundedImageView,
        tagImg: RoundedImageView,
        badgeImg: ImageView,
        tvPrice: TextView,
        tvGiftName: TextView,
        rlParent: RelativeLayout,
        index: Int
    ) {
        val gift = dialog.gifts[index] as DemandGiftBean
        rivImg.setImageURI(gift.midPic)
        // A non-empty nameKey wins and is passed to textByKey as both arguments; an empty or null
        // one falls back to the plain name.
        if (TextUtils.isEmpty(gift.nameKey)) {
            tvGiftName.text = gift.name
        } else {
            val nameKey = gift.nameKey
            tvGiftName.text = textByKey(nameKey, nameKey)
        }
        tvPrice.text = "${gift.price}"
        rlParent.setBackgroundResource(R.drawable.shape_gift_item_bg)
        // A tag icon takes precedence over the effect badge. Every branch sets both views, so a
        // reused cell never keeps the marker of an earlier gift.
        when {
            gift.giftTag.tagIcon.isNotEmpty() -> {
                tagImg.visibility = View.VISIBLE
                badgeImg.visibility = View.GONE
                tagImg.setImageURI(gift.giftTag.tagIcon)
            }

            gift.dynamic.effectImg.isNotEmpty() -> {
                badgeImg.visibility = View.VISIBLE
                tagImg.visibility = View.GONE
                badgeImg.setImageResource(R.drawable.ic_gift_tag)
            }

            else -> {
                tagImg.visibility = View.GONE
                badgeImg.visibility = View.GONE
            }
        }

        // Only the first cell posts its click, so the first gift is selected after this bind
        // returns.
        if (index == 0) {
            // A new click is posted each time cell 0 is bound.
            rlParent.post { rlParent.performClick() }
        }
    }

    override fun onPageSelected(position: Int) {
        dialog.selectedGift = dialog.gifts[position] as DemandGiftBean
    }

}
