/*
 * Holds the views of the task detail screen under a RelativeLayout root. The caller passes in
 * ready-found views and then drives them through the public fields: text views for the task, a
 * list for its steps, four views for the countdown, and buttons for the actions.
 */
package detailbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.AnimationButton;
import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.view.ShapeTextView;

/**
 * The task detail screen: the task, its countdown, its steps and the go and share buttons.
 */
public final class ActivityTaskDetailBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    public final AnimationButton btnShare;
    public final ConstraintLayout clBase;
    public final RoundedImageView ivBig;
    public final RoundedImageView ivTask;
    public final RecyclerView recyclerView;
    public final ShapeTextView stvGo;
    public final TextView tvContent;
    public final TextView tvDay;
    public final TextView tvDesc;
    /**
     * Hour, minute and second are ShapeTextViews while tvDay is a plain TextView, so code treating
     * the four countdown views alike can rely only on TextView behaviour.
     */
    public final ShapeTextView tvHour;
    public final ShapeTextView tvMinute;
    public final ShapeTextView tvSecond;
    public final TextView tvTitle;

    /**
     * Stores every view as given, with no lookup or null check.
     */
    public ActivityTaskDetailBinding(@NonNull RelativeLayout root, AnimationButton btnShare, ConstraintLayout clBase, RoundedImageView ivBig, RoundedImageView ivTask, RecyclerView recyclerView, ShapeTextView stvGo, TextView tvContent, TextView tvDay, TextView tvDesc, ShapeTextView tvHour, ShapeTextView tvMinute, ShapeTextView tvSecond, TextView tvTitle) {
        this.root = root;
        this.btnShare = btnShare;
        this.clBase = clBase;
        this.ivBig = ivBig;
        this.ivTask = ivTask;
        this.recyclerView = recyclerView;
        this.stvGo = stvGo;
        this.tvContent = tvContent;
        this.tvDay = tvDay;
        this.tvDesc = tvDesc;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrowed to RelativeLayout, so callers get the concrete root type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
