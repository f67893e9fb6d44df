/*
 * Gives the gender step direct fields for its two choice images and its root. getRoot returns that
 * root typed as View.
 */
package callprice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The gender step of registration (fragment_basic_setp2). layoutId tells which layout it was built from. */
public final class GenderStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGirl;

  /**
   * layoutId is plain data: nothing here reads it or compares it with the root it arrived with.
   */
  public final int layoutId;

  public GenderStepBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBoy,
      @NonNull ImageView ivGirl, int layoutId) {
    this.rootView = rootView;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.layoutId = layoutId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
