/*
 * Holds a rule panel inside a ShapeConstraintLayout: a title, a content text, and close and
 * translate buttons whose handlers the caller sets through the fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;

public final class RewardRankRuleBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageButton translateBtn;

  public RewardRankRuleBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageButton closeBtn, @NonNull TextView contentTv, @NonNull TextView titleTv, @NonNull ImageButton translateBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.translateBtn = translateBtn;
  }

  /**
   * Narrowed to ShapeConstraintLayout, so callers can reach its shape styling without a cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
