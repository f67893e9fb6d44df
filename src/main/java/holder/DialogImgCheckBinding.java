package holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * dialog_img_check, a layout that is one ImageView (the image check dialog); variant says which layout.
 */
public final class DialogImgCheckBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final ImageView imageView;

    public DialogImgCheckBinding(@NonNull ImageView imageView, int variant) {
        this.imageView = imageView;
        this.variant = variant;
    }

    @Override
    @NonNull
    public View getRoot() {
        return imageView;
    }
}
