/*
 * Gives callers field access to the views of one item: two text views, a rounded avatar and five
 * image views under a ConstraintLayout root. The constructor sets each final field once, and
 * getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;

/**
 * Views handed in by the screen that looks them up; see FollowedAdapter.
 */
public final class FollowedItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView intimateValuesTv;
    public final ImageView ivBlackTag;
    public final ImageView ivHeart;
    public final ImageView ivVipTag;
    public final ImageView onlineStatusImg;
    public final TextView tvName;
    public final RoundedImageView userAvatarImg;
    public final ImageView userLevelImg;

    /**
     * No lookups happen here; the caller must pass views in this parameter order, since
     * neighbouring ImageView parameters such as ivBlackTag and ivHeart accept each other without a
     * compile error.
     */
    public FollowedItemBinding(ConstraintLayout rootView, TextView intimateValuesTv, ImageView ivBlackTag, ImageView ivHeart, ImageView ivVipTag, ImageView onlineStatusImg, TextView tvName, RoundedImageView userAvatarImg, ImageView userLevelImg) {
        this.rootView = rootView;
        this.intimateValuesTv = intimateValuesTv;
        this.ivBlackTag = ivBlackTag;
        this.ivHeart = ivHeart;
        this.ivVipTag = ivVipTag;
        this.onlineStatusImg = onlineStatusImg;
        this.tvName = tvName;
        this.userAvatarImg = userAvatarImg;
        this.userLevelImg = userLevelImg;
    }

    /**
     * Always returns the stored rootView, declared as View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
