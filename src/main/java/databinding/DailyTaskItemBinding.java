/*
 * Bundles the views of one task item, all set once by the constructor and exposed as final fields.
 * They are a ShapeTextView, an icon, a milestone progress view and two text views under a
 * ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.MilestoneProgressView;
import com.hjq.shape.view.ShapeTextView;

public final class DailyTaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnTaskState;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final MilestoneProgressView progressView;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskName;

  /**
   * Arguments are stored in order as given; nothing is looked up or checked here.
   */
  public DailyTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView btnTaskState, @NonNull ImageView ivTask, @NonNull MilestoneProgressView progressView, @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.btnTaskState = btnTaskState;
    this.ivTask = ivTask;
    this.progressView = progressView;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskName = tvTaskName;
  }

  /**
   * Returns the ConstraintLayout root itself rather than a View, sparing callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
