/*
 * Resolves the two required children of the guide layout under a root view and wraps them with the
 * root. bind looks up the tip first, then the close button, and throws if either is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The invite guide on the mine tab (layout_mine_guide): its tip (third) and its close button
 * (fourthView).
 */
public final class MineGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  public final TextView third;
  public final ImageView fourthView;

  private MineGuideBinding(@NonNull LinearLayout rootView, TextView third, ImageView fourthView) {
    this.rootView = rootView;
    this.third = third;
    this.fourthView = fourthView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * id is overwritten before each lookup, so when the throw is reached it names the view that
   * failed. For example, with tv_guide_tip found and iv_guide_close absent, the message names
   * iv_guide_close. The root is cast to LinearLayout only once both children are found, and that
   * cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static MineGuideBinding bind(@NonNull View rootView) {
    int id = R.id.tv_guide_tip;
    TextView third = ViewFinder.findChildViewById(id, rootView);
    if (third != null) {
      id = R.id.iv_guide_close;
      ImageView fourthView = ViewFinder.findChildViewById(id, rootView);
      if (fourthView != null) {
        return new MineGuideBinding((LinearLayout) rootView, third, fourthView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
