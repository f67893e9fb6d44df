/*
 * Groups the views of an update dialog: cancel and confirm AnimationButtons, a ProgressBar, labels
 * for download speed and tips, and a ConstraintLayout Group. The caller looks every view up and
 * passes it to the constructor, and getRoot returns the ConstraintLayout root.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimationButton cancelBtn;

  @NonNull
  public final AnimationButton confirmBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvUpdateTips;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * so toggling it shows or hides that whole set at once.
   */
  @NonNull
  public final Group updateGroup;

  public DialogUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationButton cancelBtn, @NonNull AnimationButton confirmBtn, @NonNull ProgressBar progressBar, @NonNull TextView tvDownloadSpeed, @NonNull TextView tvUpdateTips, @NonNull Group updateGroup) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.progressBar = progressBar;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvUpdateTips = tvUpdateTips;
    this.updateGroup = updateGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
