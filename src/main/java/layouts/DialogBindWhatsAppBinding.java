/*
 * Ties together a dialog's root layout, its ShapeEditText for the account and its AnimationButton.
 * The constructor stores each reference as given, and getRoot returns the root.
 */
package layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeEditText;

public final class DialogBindWhatsAppBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeEditText etWhatAppAccount;

  @NonNull
  public final AnimationButton gotItBtn;

  /**
   * Stored as passed; nothing in this binding reads it.
   */
  public final int variant;

  public DialogBindWhatsAppBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ShapeEditText etWhatAppAccount, @NonNull AnimationButton gotItBtn, int variant) {
    this.rootView = rootView;
    this.etWhatAppAccount = etWhatAppAccount;
    this.gotItBtn = gotItBtn;
    this.variant = variant;
  }

  /**
   * Returns the narrower ShapeConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
