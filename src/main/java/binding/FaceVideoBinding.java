/*
 * Bundles the views of one photo tile: an add icon, an edit icon and a RoundedImageView photo
 * under a ConstraintLayout root. The caller passes each view in, and getRoot returns the root as a
 * View.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;

/**
 * Views handed in by the screen that looks them up; see FaceVerificationAdapter.
 */
public final class FaceVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAdd;
    public final ImageView ivEdit;
    public final RoundedImageView ivPhoto;

    /**
     * Only stores the four references; it does no lookup and no validation.
     */
    public FaceVideoBinding(ConstraintLayout rootView, ImageView ivAdd, ImageView ivEdit, RoundedImageView ivPhoto) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivEdit = ivEdit;
        this.ivPhoto = ivPhoto;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
