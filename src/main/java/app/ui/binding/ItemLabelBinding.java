/*
 * Stores a label item's root LinearLayout, a second LinearLayout and a TextView, as passed to the
 * public constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvLabel;

  public ItemLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
