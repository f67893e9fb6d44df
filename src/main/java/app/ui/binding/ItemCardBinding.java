/*
 * View binding for a card item: a ConstraintLayout root with rounded avatar and cover images,
 * badge and action shape containers, plain image views, a Lottie animation view and three text
 * views. Every view comes from the constructor, and the binding performs no inflation or lookup,
 * so the views it exposes are exactly those passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ItemCardBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;

    public final RoundedImageView avatar;
    public final RoundedImageView cover;
    public final ImageView badgeImage;
    public final ShapeRelativeLayout badgeLayout;
    public final ImageView iconImage;
    public final ImageView thumbImage;
    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final ShapeRelativeLayout actionLayout;

    /**
     * Arguments are positional and several share a type: two RoundedImageViews, three ImageViews,
     * three TextViews and two ShapeRelativeLayouts. Passing any of these in swapped order compiles
     * without error but binds the wrong views.
     */
    public ItemCardBinding(ConstraintLayout root, RoundedImageView avatar, RoundedImageView cover, ImageView badgeImage, ShapeRelativeLayout badgeLayout, ImageView iconImage, ImageView thumbImage, LottieAnimationView animationView, TextView titleText, TextView subtitleText, TextView countText, ShapeRelativeLayout actionLayout, int variant) {
        this.variant = variant;
        this.root = root;
        this.avatar = avatar;
        this.cover = cover;
        this.badgeImage = badgeImage;
        this.badgeLayout = badgeLayout;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.actionLayout = actionLayout;
    }

    @Override
    public final View getRoot() {
        // Both branches return root, so variant does not affect the result.
        switch (variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
