/*
 * Carries two images and four text views of one row under a ConstraintLayout root; the caller
 * fills them through the public fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;

/** item_square: one income entry of the square. */
public final class SquareInfoBinding implements ViewBinding {
    /**
     * Named root rather than rootView; getRoot hands it out typed as View, so callers read this
     * field to get the ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final RoundedImageView imgIncome;
    public final RoundedImageView imgTag;
    public final TextView tvFromUser;
    public final TextView tvIncome;
    public final TextView tvIncomeContent;
    public final TextView tvTime;

    /**
     * The fields carry no nullness marks, and the constructor checks none of them.
     */
    public SquareInfoBinding(ConstraintLayout root, RoundedImageView imgIncome, RoundedImageView imgTag,
            TextView tvFromUser, TextView tvIncome, TextView tvIncomeContent, TextView tvTime) {
        this.root = root;
        this.imgIncome = imgIncome;
        this.imgTag = imgTag;
        this.tvFromUser = tvFromUser;
        this.tvIncome = tvIncome;
        this.tvIncomeContent = tvIncomeContent;
        this.tvTime = tvTime;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
