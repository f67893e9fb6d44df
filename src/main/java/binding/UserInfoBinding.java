/*
 * Groups the views of one conversation row: an avatar, an emoji-capable content label, a time
 * label, an unread counter and two extra labels, under a ConstraintLayout root. All are handed in
 * by the caller already found, and getRoot returns the root as a View.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.view.ShapeTextView;
import com.vanniktech.emoji.EmojiTextView;

/**
 * Views handed in by the screen that looks them up; see ChatGroupAdapter.
 */
public final class UserInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * EmojiTextView draws emoji in its text using the emoji library's images instead of the system
     * font.
     */
    public final EmojiTextView contentTv;
    public final TextView shadowAnchorTv;
    public final TextView shadowUserTv;
    public final TextView timeTv;
    public final ShapeTextView unreadTv;
    public final RoundedImageView userAvatarImg;

    public UserInfoBinding(ConstraintLayout rootView, EmojiTextView contentTv, TextView shadowAnchorTv, TextView shadowUserTv, TextView timeTv, ShapeTextView unreadTv, RoundedImageView userAvatarImg) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.shadowAnchorTv = shadowAnchorTv;
        this.shadowUserTv = shadowUserTv;
        this.timeTv = timeTv;
        this.unreadTv = unreadTv;
        this.userAvatarImg = userAvatarImg;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
