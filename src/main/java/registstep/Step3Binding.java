/*
 * Holds the step's root LinearLayout and the RoundedImageView ivPhoto. Each value is stored as
 * passed and never changed afterwards, and getRoot returns rootView.
 */
package registstep;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;

/** The video step of registration (fragment_basic_setp3). layoutId tells which layout it was built from. */
public final class Step3Binding implements ViewBinding {
  public final int layoutId;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  public Step3Binding(int layoutId, @NonNull LinearLayout rootView, @NonNull RoundedImageView ivPhoto) {
    this.layoutId = layoutId;
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  /**
   * Typed as View; use rootView when the LinearLayout type is needed.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
