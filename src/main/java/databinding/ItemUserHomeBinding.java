/*
 * Holds final references to an item's eleven child views plus the ConstraintLayout root. The
 * children are two rounded images, five image views, three text views and a LinearLayoutCompat.
 * The constructor sets them once, and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;

/**
 * Views handed in by the screen that looks them up; see UserHomeAdapter.
 */
public final class ItemUserHomeBinding implements ViewBinding {
    /**
     * Root of the item and the only view getRoot exposes.
     */
    public final ConstraintLayout rootView;
    public final RoundedImageView countryImg;
    public final ImageView hiChatBtn;
    public final TextView interactTimeTv;
    public final LinearLayoutCompat intimateValueLayout;
    public final TextView intimateValuesTv;
    public final ImageView labelNewImg;
    public final ImageView onlineStatusImg;
    public final ImageView typeImg;
    public final RoundedImageView userAvatarImg;
    public final ImageView userLevelImg;
    public final TextView userNameTv;

    /**
     * Twelve arguments are stored in order without checks. Same-typed neighbours such as
     * onlineStatusImg and typeImg can be swapped by a caller and still compile.
     */
    public ItemUserHomeBinding(ConstraintLayout rootView, RoundedImageView countryImg, ImageView hiChatBtn, TextView interactTimeTv, LinearLayoutCompat intimateValueLayout, TextView intimateValuesTv, ImageView labelNewImg, ImageView onlineStatusImg, ImageView typeImg, RoundedImageView userAvatarImg, ImageView userLevelImg, TextView userNameTv) {
        this.rootView = rootView;
        this.countryImg = countryImg;
        this.hiChatBtn = hiChatBtn;
        this.interactTimeTv = interactTimeTv;
        this.intimateValueLayout = intimateValueLayout;
        this.intimateValuesTv = intimateValuesTv;
        this.labelNewImg = labelNewImg;
        this.onlineStatusImg = onlineStatusImg;
        this.typeImg = typeImg;
        this.userAvatarImg = userAvatarImg;
        this.userLevelImg = userLevelImg;
        this.userNameTv = userNameTv;
    }

    /**
     * Returns the root as a plain View, the same object on every call.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
