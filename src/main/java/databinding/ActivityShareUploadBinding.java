/*
 * Holds the share upload screen's root plus five views: the upload button, the link edit field and
 * three image views. The public constructor stores them unchecked, and getRoot returns the
 * ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.view.ShapeEditText;

/**
 * The share upload screen: the link field, the screenshot and the upload button.
 */
public final class ActivityShareUploadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public final AnimationButton btnUpload;
    public final ShapeEditText etShareLink;
    public final ImageView ivAddPic;
    public final ImageView ivPicDelete;
    public final RoundedImageView ivRealPic;

    /**
     * Each argument maps one-to-one onto the field of the same name; the two plain ImageViews
     * share a type, so swapping ivAddPic and ivPicDelete still compiles.
     */
    public ActivityShareUploadBinding(@NonNull ConstraintLayout root, AnimationButton btnUpload, ShapeEditText etShareLink, ImageView ivAddPic, ImageView ivPicDelete, RoundedImageView ivRealPic) {
        this.root = root;
        this.btnUpload = btnUpload;
        this.etShareLink = etShareLink;
        this.ivAddPic = ivAddPic;
        this.ivPicDelete = ivPicDelete;
        this.ivRealPic = ivRealPic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
