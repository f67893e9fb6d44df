/*
 * View binding shared by two rank item layouts, one rooted in a LinearLayout and one in a
 * RelativeLayout. Each constructor sets variant itself, 1 for the LinearLayout form and 0 for the
 * RelativeLayout form. Both forms store their views in the same fields, typed loosely as View or
 * TextView so that either shape fits. getRoot casts the root back according to variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.CircularProgressBar;
import com.dalsavan.app.ui.view.rank.RewardRankProgressView;
import com.dalsavan.imageloader.CircularImageView;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class RankItemBinding implements ViewBinding {
    // 0: RelativeLayout root, 1: LinearLayout root
    public final int variant;
    /**
     * Typed as ViewGroup because it holds either kind of root; variant tells which one.
     */
    public final ViewGroup root;

    public final ShapeTextView actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView nameText;
    public final TextView rankText;
    public final ShapeTextView rewardButton;
    public final TextView scoreText;

    /**
     * These generic fields hold different widget types in each form. view1 is an ImageButton in
     * the LinearLayout form but a RelativeLayout in the other. text1 is a TextView there but a
     * ShapeConstraintLayout here, and button2 is a ShapeTextView there but a ShapeLinearLayout
     * here. Callers must therefore check variant before casting these fields.
     */
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;
    public final View view7;
    public final View view8;
    public final View text1;
    public final View button2;

    /**
     * Parameters come in a different order from the RelativeLayout constructor, so the position of
     * each argument, not the field name, decides which field it lands in.
     */
    public RankItemBinding(LinearLayout root, ImageButton view1, LinearLayout view2, LinearLayout view3, LinearLayout view4, CircularProgressBar view5, ShapeTextView actionButton, TextView titleText, TextView subtitleText, TextView valueText, TextView nameText, TextView rankText, ShapeTextView rewardButton, TextView scoreText, ShapeTextView view6, ShapeTextView view7, ShapeTextView view8, TextView text1, ShapeTextView button2) {
        // variant is fixed here rather than passed in, which keeps it in step with the root's
        // actual class.
        this.variant = 1;
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.nameText = nameText;
        this.rankText = rankText;
        this.rewardButton = rewardButton;
        this.scoreText = scoreText;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.text1 = text1;
        this.button2 = button2;
    }

    /**
     * In this form view5 is a CircularImageView, view6 a RecyclerView and view7 a
     * RewardRankProgressView, where the other form holds a progress bar and shape texts in those
     * fields.
     */
    public RankItemBinding(RelativeLayout root, TextView titleText, RoundedImageView view2, RoundedImageView view3, CircularImageView view5, RecyclerView view6, RewardRankProgressView view7, RelativeLayout view1, ShapeConstraintLayout view8, ShapeConstraintLayout text1, ShapeLinearLayout button2, RoundedImageView view4, TextView subtitleText, TextView valueText, ShapeTextView actionButton, TextView nameText, TextView rankText, TextView scoreText, ShapeTextView rewardButton) {
        this.variant = 0;
        this.root = root;
        this.titleText = titleText;
        this.view2 = view2;
        this.view3 = view3;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view1 = view1;
        this.view8 = view8;
        this.text1 = text1;
        this.button2 = button2;
        this.view4 = view4;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.rankText = rankText;
        this.scoreText = scoreText;
        this.rewardButton = rewardButton;
    }

    @Override
    public final View getRoot() {
        // The casts match the constructor that set variant, so they cannot fail. Any value other
        // than 0 is read as the LinearLayout form.
        switch (variant) {
            case 0:
                return (RelativeLayout) root;
            default:
                return (LinearLayout) root;
        }
    }

}
