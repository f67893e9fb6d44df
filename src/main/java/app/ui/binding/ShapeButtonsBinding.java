/*
 * Wraps a ShapeTextView root and one more ShapeTextView supplied by the caller; getRoot hands back
 * the root unchanged, with no lookup or inflation.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

public final class ShapeButtonsBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView root;

  @NonNull
  public final ShapeTextView firstButton;

  public ShapeButtonsBinding(
      @NonNull ShapeTextView rootView,
      @NonNull ShapeTextView btnAnime
  ) {
    this.root = rootView;
    this.firstButton = btnAnime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
