/*
 * Grid callbacks for the free-gift pager. bindItem fills one cell from dialog.gifts at the given
 * position, and onItemSelected records the chosen gift on the dialog. The list is shared with
 * FreeGiftObserver, which sizes the pager from it.
 */
package com.dalsavan.app.ui.chat.dialog;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsavan.app.entity.GiftsBean;
import com.dalsavan.app.ui.gift.adapter.GridViewPager;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;

public final class FreeGiftGridListener implements GridViewPager.GridItemClickListener, GridViewPager.ImageTextLoaderInterface {
    public final FreeGiftDialog dialog;

    public FreeGiftGridListener(FreeGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void bindItem(RoundedImageView image, RoundedImageView petalSend, ImageView imageView2, TextView nickName,
            TextView coinBalance, RelativeLayout root, int position) {
        // The position indexes straight into dialog.gifts, so the pager's dataSize must match the
        // list length.
        GiftsBean gift = (GiftsBean) dialog.gifts.get(position);
        image.setImageURI(gift.getMid_pic());
        // The gift name goes into the coinBalance slot and the price, as decimal text, into the
        // nickName slot.
        coinBalance.setText(gift.getName());
        nickName.setText("" + gift.getPrice());
        // Gifts with dynamic effects show the petalSend badge as VISIBLE (0); others set it to
        // GONE (8).
        if (gift.isHave_gift_dynamic()) {
            petalSend.setVisibility(0);
        } else {
            petalSend.setVisibility(8);
        }
        root.setBackgroundResource(R.drawable.shape_gift_item_bg);
    }

    @Override
    public void onItemSelected(int i) {
        // Overwrites the selection that the observer preset to the first gift.
        dialog.selectedGift = (GiftsBean) dialog.gifts.get(i);
    }
}
