/*
 * Holds a ConstraintLayout root, a second ConstraintLayout named container, two ImageViews, a
 * MarqueeView and a TextView, all handed in by the caller and stored unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.marquee.MarqueeView;

public final class ViewBroadcastBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final TextView typeText;

  /**
   * endIcon comes before startIcon in the parameter list, and both are ImageViews, so passing them
   * in the other order still compiles.
   */
  public ViewBroadcastBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView endIcon, @NonNull ImageView startIcon, @NonNull MarqueeView marqueeView, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.container = container;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.marqueeView = marqueeView;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
