/*
 * Gives callers field access to one item's views, all set once by the constructor: three text
 * views, four image views and a rounded avatar under a ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;

/**
 * Views handed in by the screen that looks them up; see FollowersAdapter.
 */
public final class FollowersItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView intimateValuesTv;
    public final ImageView ivBlackTag;
    public final ImageView ivVipTag;
    public final ImageView onlineStatusImg;
    public final TextView tvActiveTime;
    public final TextView tvName;
    public final RoundedImageView userAvatarImg;
    public final ImageView userLevelImg;

    /**
     * Parameters of the same type can be swapped without a compile error, for example ivBlackTag
     * and ivVipTag, or tvActiveTime and tvName, so callers must keep this order.
     */
    public FollowersItemBinding(ConstraintLayout rootView, TextView intimateValuesTv, ImageView ivBlackTag, ImageView ivVipTag, ImageView onlineStatusImg, TextView tvActiveTime, TextView tvName, RoundedImageView userAvatarImg, ImageView userLevelImg) {
        this.rootView = rootView;
        this.intimateValuesTv = intimateValuesTv;
        this.ivBlackTag = ivBlackTag;
        this.ivVipTag = ivVipTag;
        this.onlineStatusImg = onlineStatusImg;
        this.tvActiveTime = tvActiveTime;
        this.tvName = tvName;
        this.userAvatarImg = userAvatarImg;
        this.userLevelImg = userLevelImg;
    }

    /**
     * Returns rootView typed as View; the ConstraintLayout type is available through the rootView
     * field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
