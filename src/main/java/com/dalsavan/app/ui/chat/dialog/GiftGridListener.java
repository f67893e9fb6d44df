/*
 * Grid callbacks for GiftDialog's pager. bindItem fills one cell from dialog.gifts at the given
 * position, and onItemSelected stores the chosen DemandGiftBean as the dialog's selection. The
 * list is shared with GiftDemandObserver, which sizes the pager from it.
 */
package com.dalsavan.app.ui.chat.dialog;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsavan.app.entity.DemandGiftBean;
import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;

public final class GiftGridListener implements GridViewPager.GridItemClickListener, GridViewPager.ImageTextLoaderInterface {
    public final GiftDialog dialog;

    public GiftGridListener(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void bindItem(RoundedImageView image, RoundedImageView fire, ImageView gem, TextView tvEmCode,
            TextView tvName, RelativeLayout root, int position) {
        // The position indexes straight into dialog.gifts, so the list must match the pager's
        // dataSize.
        DemandGiftBean gift = (DemandGiftBean) dialog.gifts.get(position);
        image.setImageURI(gift.getMidPic());
        // The name goes into the tvEmCode slot and the price, as decimal text, into tvName.
        tvEmCode.setText(gift.getName());
        tvName.setText("" + gift.getPrice());
        // Only an effect value of 2 shows the fire badge (VISIBLE, 0); any other value sets it to
        // GONE (8).
        if (gift.getDisplayGiftEffect() == 2) {
            fire.setVisibility(0);
        } else {
            fire.setVisibility(8);
        }
        root.setBackgroundResource(R.drawable.shape_gift_item_bg);
    }

    @Override
    public void onItemSelected(int i) {
        dialog.selectedGift = (DemandGiftBean) dialog.gifts.get(i);
    }
}
