/*
 * Carries the views of an alert dialog: a message label and cancel and confirm AnimationButtons
 * under a ConstraintLayout root. The caller supplies each view to the constructor, and getRoot
 * returns the root typed as ConstraintLayout.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class DialogAppAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimationButton cancelBtn;

  @NonNull
  public final AnimationButton confirmBtn;

  @NonNull
  public final TextView tvMessage;

  /**
   * Plain assignment only; the annotations document intent but are not enforced.
   */
  public DialogAppAlertBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationButton cancelBtn, @NonNull AnimationButton confirmBtn, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
