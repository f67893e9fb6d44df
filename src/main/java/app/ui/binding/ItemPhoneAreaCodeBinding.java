/*
 * Stores the check image, the area text and the ConstraintLayout root of one phone area code item,
 * all handed in by the caller. getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemPhoneAreaCodeBinding implements ViewBinding {
  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root is the last parameter here, after imgCheck and areaTv, so callers must not pass it
   * first.
   */
  public ItemPhoneAreaCodeBinding(@NonNull ImageView imgCheck, @NonNull TextView areaTv, @NonNull ConstraintLayout rootView) {
    this.imgCheck = imgCheck;
    this.areaTv = areaTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
