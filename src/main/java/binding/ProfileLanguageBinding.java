/*
 * Wraps a single ShapeTextView that serves as both the root and the language label. The
 * constructor takes it twice, and getRoot returns it.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;

public final class ProfileLanguageBinding implements ViewBinding {
  @NonNull
  public final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView tvLanguage;

  /**
   * Nothing requires the two arguments to be the same view.
   */
  public ProfileLanguageBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView tvLanguage) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }
}
