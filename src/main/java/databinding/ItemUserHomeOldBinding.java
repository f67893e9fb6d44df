/*
 * Holds final references to ten child views plus the ConstraintLayout root, set once by the
 * constructor. The children are two rounded images, four image views, three text views and a
 * LinearLayoutCompat. Compared with ItemUserHomeBinding it has a country text view and no fields
 * for interaction time or type.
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
 * Views handed in by the screen that looks them up; see OldHomeAdapter.
 */
public final class ItemUserHomeOldBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundedImageView countryImg;
    public final TextView countryTv;
    public final ImageView hiChatBtn;
    public final LinearLayoutCompat intimateValuesLayout;
    public final TextView intimateValuesTv;
    public final ImageView labelNewImg;
    public final ImageView onlineStatusImg;
    public final RoundedImageView userAvatarImg;
    public final ImageView userLevelImg;
    public final TextView userNameTv;

    /**
     * Eleven arguments stored in order. countryImg and userAvatarImg share a type, so swapping
     * them compiles and only shows on screen.
     */
    public ItemUserHomeOldBinding(ConstraintLayout rootView, RoundedImageView countryImg, TextView countryTv, ImageView hiChatBtn, LinearLayoutCompat intimateValuesLayout, TextView intimateValuesTv, ImageView labelNewImg, ImageView onlineStatusImg, RoundedImageView userAvatarImg, ImageView userLevelImg, TextView userNameTv) {
        this.rootView = rootView;
        this.countryImg = countryImg;
        this.countryTv = countryTv;
        this.hiChatBtn = hiChatBtn;
        this.intimateValuesLayout = intimateValuesLayout;
        this.intimateValuesTv = intimateValuesTv;
        this.labelNewImg = labelNewImg;
        this.onlineStatusImg = onlineStatusImg;
        this.userAvatarImg = userAvatarImg;
        this.userLevelImg = userLevelImg;
        this.userNameTv = userNameTv;
    }

    /**
     * Returns rootView as a View; the ConstraintLayout type is reached through the field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
