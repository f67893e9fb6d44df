package layouts;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A root and the one content view inside it; variant tells which layout filled it (4: the chat
 * intimacy guide, whose content view is its ImageView; 8: the image
 * preview dialog, whose content view is the RoundedImageView).
 */
public final class ContentViewBinding implements ViewBinding {
    public final int variant;
    public final View rootView;
    public final View contentView;

    /**
     * No argument is checked for null here.
     */
    public ContentViewBinding(int variant, View rootView, View contentView) {
        this.variant = variant;
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
