/*
 * Carries the views of one task row: a ShapeTextView state button, a task image, and labels for
 * the name, description and reward, under a ConstraintLayout root. The caller passes the views in
 * already found, and getRoot returns the root typed as ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

public final class NewbieTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * It is a ShapeTextView, so it is a TextView subclass rather than a Button widget.
   */
  @NonNull
  public final ShapeTextView btnTaskState;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReward;

  public NewbieTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView btnTaskState, @NonNull ImageView ivTask, @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskName, @NonNull TextView tvTaskReward) {
    this.rootView = rootView;
    this.btnTaskState = btnTaskState;
    this.ivTask = ivTask;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskName = tvTaskName;
    this.tvTaskReward = tvTaskReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
