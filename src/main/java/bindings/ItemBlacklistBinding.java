/*
 * Holds the views of one blacklist row so the list can set the avatar and name and wire the remove
 * button. The constructor stores them, and getRoot returns the root layout.
 */
package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.imageloader.RoundedImageView;

/**
 * One blocked user in the blacklist.
 */
public final class ItemBlacklistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final AnimationButton removeButton;
    public final RoundedImageView avatarImage;
    public final TextView userName;
    public final View lineView;

    public ItemBlacklistBinding(@NonNull ConstraintLayout root, AnimationButton removeButton, RoundedImageView avatarImage, TextView userName, View lineView) {
        this.root = root;
        this.removeButton = removeButton;
        this.avatarImage = avatarImage;
        this.userName = userName;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
