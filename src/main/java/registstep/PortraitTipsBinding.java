/*
 * Keeps the dialog's root layout and its confirm text view together. The constructor takes
 * layoutId first and stores all three values as given, and getRoot returns rootView.
 */
package registstep;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The portrait sample dialog of registration (dialog_portrait_layout). layoutId tells which layout it was built from. */
public final class PortraitTipsBinding implements ViewBinding {
  public final int layoutId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvConfirm;

  public PortraitTipsBinding(int layoutId, @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvConfirm) {
    this.layoutId = layoutId;
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Declared as View rather than ConstraintLayout, so callers that need layout methods read
   * rootView directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
