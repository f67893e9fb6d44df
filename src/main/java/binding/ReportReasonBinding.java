/*
 * Holds one reason row: a selector image and a reason label under a ConstraintLayout root,
 * supplied by the caller. getRoot returns that root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ReportReasonBinding implements ViewBinding {
  @NonNull
  public final ImageView selectorImg;

  @NonNull
  public final TextView reportContentTv;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Mind the argument order: the two child views come first and the root comes last, unlike the
   * other bindings here.
   */
  public ReportReasonBinding(@NonNull ImageView selectorImg, @NonNull TextView reportContentTv, @NonNull ConstraintLayout rootView) {
    this.selectorImg = selectorImg;
    this.reportContentTv = reportContentTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
