/*
 * Pairs a ConstraintLayout root with an AnimationButton and a TextView, all supplied to the
 * constructor; it only stores them and returns the root from getRoot, leaving text and click
 * handling to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class VideoRoomTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimationButton btnKnow;

  @NonNull
  public final TextView tvTipsDesc;

  public VideoRoomTipsBinding(@NonNull ConstraintLayout rootView, @NonNull AnimationButton btnKnow, @NonNull TextView tvTipsDesc) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.tvTipsDesc = tvTipsDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
