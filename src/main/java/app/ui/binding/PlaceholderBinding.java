/*
 * Stores the five views of a placeholder layout, all passed into the public constructor: the root
 * LinearLayout, an AnimationButton, an image, a text and a second LinearLayout. getRoot returns
 * rootView, not placeholderLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class PlaceholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AnimationButton placeholderBtn;

  @NonNull
  public final ImageView placeholderImg;

  @NonNull
  public final TextView placeholderTv;

  /**
   * placeholderLayout is a field separate from rootView. Hiding or showing one does not change the
   * other's visibility flag.
   */
  @NonNull
  public final LinearLayout placeholderLayout;

  public PlaceholderBinding(@NonNull LinearLayout rootView, @NonNull AnimationButton placeholderBtn, @NonNull ImageView placeholderImg, @NonNull TextView placeholderTv, @NonNull LinearLayout placeholderLayout) {
    this.rootView = rootView;
    this.placeholderBtn = placeholderBtn;
    this.placeholderImg = placeholderImg;
    this.placeholderTv = placeholderTv;
    this.placeholderLayout = placeholderLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
