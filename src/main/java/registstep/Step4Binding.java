/*
 * Pairs the step's root layout with its AppCompatEditText etCode and stores both, along with
 * layoutId, as given. getRoot returns rootView, typed as View.
 */
package registstep;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The invitation-code step of registration (fragment_basic_setp4). layoutId tells which layout it was built from. */
public final class Step4Binding implements ViewBinding {
  public final int layoutId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etCode;

  public Step4Binding(int layoutId, @NonNull ConstraintLayout rootView, @NonNull AppCompatEditText etCode) {
    this.layoutId = layoutId;
    this.rootView = rootView;
    this.etCode = etCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
