/*
 * Bundles fifteen views and a ConstraintLayout root that the caller supplies, covering an avatar,
 * two lists, several text views and shape-styled layouts. No field is annotated for nullability,
 * so nulls passed in are kept and fail only when used. The binding sets no text, adapter or
 * listener itself.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Views of AnchorTopInfoBinding, looked up by the screen that inflates it and handed in through the constructor.
 */
public final class AnchorTopInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivCollapse;
    public final RoundedImageView rivAvatar;
    /**
     * One of two RecyclerViews, with rvUserInfo; each needs its own adapter and layout manager
     * from the caller.
     */
    public final RecyclerView rvAnchorAlbum;
    public final RecyclerView rvUserInfo;
    /**
     * sclAnchorTopInfo and sclFakeUserInfo share a type, as do the two ShapeLinearLayouts and the
     * two ShapeTextViews below, so their constructor slots can be swapped without a compile error.
     */
    public final ShapeConstraintLayout sclAnchorTopInfo;
    public final ShapeConstraintLayout sclFakeUserInfo;
    public final ShapeLinearLayout sllCollapse;
    public final ShapeLinearLayout sllUserExtraFakeInfo;
    public final ShapeTextView stvAlias;
    public final ShapeTextView stvDistance;
    public final TextView tvAge;
    public final TextView tvAnchorName;
    public final TextView tvExpandCollapse;
    public final TextView tvExtraCallPrivileges;
    public final TextView tvExtraSendUnlock;

    /**
     * Sixteen parameters taken in field declaration order and stored unchanged; no lookup or check
     * happens here.
     */
    public AnchorTopInfoBinding(ConstraintLayout rootView, ImageView ivCollapse, RoundedImageView rivAvatar, RecyclerView rvAnchorAlbum, RecyclerView rvUserInfo, ShapeConstraintLayout sclAnchorTopInfo, ShapeConstraintLayout sclFakeUserInfo, ShapeLinearLayout sllCollapse, ShapeLinearLayout sllUserExtraFakeInfo, ShapeTextView stvAlias, ShapeTextView stvDistance, TextView tvAge, TextView tvAnchorName, TextView tvExpandCollapse, TextView tvExtraCallPrivileges, TextView tvExtraSendUnlock) {
        this.rootView = rootView;
        this.ivCollapse = ivCollapse;
        this.rivAvatar = rivAvatar;
        this.rvAnchorAlbum = rvAnchorAlbum;
        this.rvUserInfo = rvUserInfo;
        this.sclAnchorTopInfo = sclAnchorTopInfo;
        this.sclFakeUserInfo = sclFakeUserInfo;
        this.sllCollapse = sllCollapse;
        this.sllUserExtraFakeInfo = sllUserExtraFakeInfo;
        this.stvAlias = stvAlias;
        this.stvDistance = stvDistance;
        this.tvAge = tvAge;
        this.tvAnchorName = tvAnchorName;
        this.tvExpandCollapse = tvExpandCollapse;
        this.tvExtraCallPrivileges = tvExtraCallPrivileges;
        this.tvExtraSendUnlock = tvExtraSendUnlock;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the stored root, which is null if the caller passed null.
        return rootView;
    }
}
