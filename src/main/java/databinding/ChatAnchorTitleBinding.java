/*
 * Keeps direct references to a fixed set of views so callers use fields instead of searching the
 * view tree. The set is two layouts, two text views, two animation views, three image views and
 * three rounded images. The constructor is the only place values are set. Every field is final, so
 * one instance keeps pointing at the same views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.imageloader.RoundedImageView;

/**
 * Views handed in by the screen that looks them up; see ChatAnchorTitleView.
 */
public final class ChatAnchorTitleBinding implements ViewBinding {
    /**
     * Outer layout, and the object getRoot returns; the field is typed ConstraintLayout while
     * getRoot only declares View.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout centerInfoLayout;
    public final TextView coinTv;
    public final TextView intimateValueTv;
    public final LottieAnimationView intimateValueView;
    public final ImageView ivTagNoPaid;
    public final ImageView navBackBtn;
    public final ImageView onlineStatusImg;
    public final RoundedImageView selfAvatarImg;
    public final RoundedImageView userAvatarImg;
    public final RoundedImageView userAvatarImg1;
    public final LottieAnimationView walletAnimView;

    /**
     * Stores each argument as given, with no lookup and no check, so a null passed in stays null
     * in its field until someone first uses it.
     */
    public ChatAnchorTitleBinding(ConstraintLayout rootView, ConstraintLayout centerInfoLayout, TextView coinTv, TextView intimateValueTv, LottieAnimationView intimateValueView, ImageView ivTagNoPaid, ImageView navBackBtn, ImageView onlineStatusImg, RoundedImageView selfAvatarImg, RoundedImageView userAvatarImg, RoundedImageView userAvatarImg1, LottieAnimationView walletAnimView) {
        this.rootView = rootView;
        this.centerInfoLayout = centerInfoLayout;
        this.coinTv = coinTv;
        this.intimateValueTv = intimateValueTv;
        this.intimateValueView = intimateValueView;
        this.ivTagNoPaid = ivTagNoPaid;
        this.navBackBtn = navBackBtn;
        this.onlineStatusImg = onlineStatusImg;
        this.selfAvatarImg = selfAvatarImg;
        this.userAvatarImg = userAvatarImg;
        this.userAvatarImg1 = userAvatarImg1;
        this.walletAnimView = walletAnimView;
    }

    /**
     * Returns the same rootView object on every call; because the return type is plain View,
     * callers that need ConstraintLayout methods read the rootView field instead.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
