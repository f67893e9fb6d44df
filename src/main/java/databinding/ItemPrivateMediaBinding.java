/*
 * Keeps final references to a FrameLayout, three image views and a rounded image view under a
 * ConstraintLayout root. All are set once by the constructor, and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;

/**
 * One private photo or video in the private media list.
 */
public final class ItemPrivateMediaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final FrameLayout flCheck;
    public final ImageView ivCheck;
    public final ImageView ivMask;
    public final ImageView ivVideoPlay;
    public final RoundedImageView rivMedia;

    public ItemPrivateMediaBinding(@NonNull ConstraintLayout root, FrameLayout flCheck, ImageView ivCheck, ImageView ivMask, ImageView ivVideoPlay, RoundedImageView rivMedia) {
        this.root = root;
        this.flCheck = flCheck;
        this.ivCheck = ivCheck;
        this.ivMask = ivMask;
        this.ivVideoPlay = ivVideoPlay;
        this.rivMedia = rivMedia;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
