/*
 * Bundles a LinearLayout root, an ImageView, a second LinearLayout, three TextViews and an int
 * variant, all passed in by the caller; no view is looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleNum;

  @NonNull
  public final TextView tvFilter;

  /**
   * Stored as given, with no range check; which values are valid and what each means is decided by
   * the callers that construct the binding.
   */
  public final int variant;

  public TitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnLeft, @NonNull LinearLayout llFilter, @NonNull TextView title, @NonNull TextView titleNum, @NonNull TextView tvFilter, int variant) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.llFilter = llFilter;
    this.title = title;
    this.titleNum = titleNum;
    this.tvFilter = tvFilter;
    this.variant = variant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
