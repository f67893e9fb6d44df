/*
 * Keeps final references to a RecyclerView, an animation view, two circular avatars each with a
 * name text view, and two more text views, all under a LinearLayout root. The constructor sets
 * them once, and getRoot returns the root as a View.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.imageloader.CircularImageView;

/**
 * Views handed in by the screen that looks them up; see IntimacyDetailActivity.
 */
public final class IntimacyDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView intimacyDetailRecycler;
    public final TextView intimacyTimeTv;
    public final TextView intimateValueTv;
    public final LottieAnimationView intimateValueView;
    public final CircularImageView selfAvatarImg;
    public final TextView selfNameTv;
    public final CircularImageView userAvatarImg;
    public final TextView userNameTv;

    /**
     * Each argument goes to the field of the same name. With four TextView and two
     * CircularImageView parameters, a swapped pair of the same type would still compile and only
     * show up on screen.
     */
    public IntimacyDetailBinding(LinearLayout rootView, RecyclerView intimacyDetailRecycler, TextView intimacyTimeTv, TextView intimateValueTv, LottieAnimationView intimateValueView, CircularImageView selfAvatarImg, TextView selfNameTv, CircularImageView userAvatarImg, TextView userNameTv) {
        this.rootView = rootView;
        this.intimacyDetailRecycler = intimacyDetailRecycler;
        this.intimacyTimeTv = intimacyTimeTv;
        this.intimateValueTv = intimateValueTv;
        this.intimateValueView = intimateValueView;
        this.selfAvatarImg = selfAvatarImg;
        this.selfNameTv = selfNameTv;
        this.userAvatarImg = userAvatarImg;
        this.userNameTv = userNameTv;
    }

    /**
     * Returns rootView widened to View; callers needing LinearLayout methods read the field.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
