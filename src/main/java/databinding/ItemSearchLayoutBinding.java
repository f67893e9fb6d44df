/*
 * Gives field access to an item's views: five text views, two image views and a rounded avatar
 * under a ConstraintLayout root, all assigned once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;

/**
 * Views handed in by the screen that looks them up; see SearchAdapter.
 */
public final class ItemSearchLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView contentTv;
    public final ImageView imgTotal;
    public final RoundedImageView defaultAvatar;
    public final ImageView onlineStatusImg;
    public final TextView titleTv;
    public final TextView todayTv;
    public final TextView totalTv;
    public final TextView tvWorkDuration;

    /**
     * With five TextView parameters, four of them adjacent, a swap such as todayTv for totalTv
     * still compiles and only shows up on screen.
     */
    public ItemSearchLayoutBinding(ConstraintLayout rootView, TextView contentTv, ImageView imgTotal, RoundedImageView defaultAvatar, ImageView onlineStatusImg, TextView titleTv, TextView todayTv, TextView totalTv, TextView tvWorkDuration) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.imgTotal = imgTotal;
        this.defaultAvatar = defaultAvatar;
        this.onlineStatusImg = onlineStatusImg;
        this.titleTv = titleTv;
        this.todayTv = todayTv;
        this.totalTv = totalTv;
        this.tvWorkDuration = tvWorkDuration;
    }

    /**
     * Returns rootView widened to View; callers wanting ConstraintLayout methods use the rootView
     * field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
