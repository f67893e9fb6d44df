/*
 * Binds a tip dialog's title, description and confirm button inside a shape-drawing root. The
 * constructor copies each reference into a final field, and getRoot returns that root.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;
import com.hjq.shape.layout.ShapeConstraintLayout;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final AnimationButton gotItBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Unlike the view fields, variant is a primitive set by whoever builds the binding; nothing in
   * this class reads it.
   */
  public final int variant;

  public DialogTipsBinding(@NonNull ShapeConstraintLayout rootView, @NonNull AnimationButton gotItBtn, @NonNull TextView tvDesc, @NonNull TextView tvTitle, int variant) {
    this.rootView = rootView;
    this.gotItBtn = gotItBtn;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.variant = variant;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
