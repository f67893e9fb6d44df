/*
 * Finds the seven required views of the profile header under a root view and wraps them with the
 * root, failing fast on the first absent one. bind checks them in a fixed order, avatar first and
 * banner last. The private constructor only stores what bind found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.youth.banner.Banner;
import views.ViewFinder;

/**
 * The host's header on the mine tab (layout_mine_profile): avatar, name, ID, figures, union and
 * the activity banner (anchorPoint).
 */
public final class MineProfileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  public final RoundedImageView ivAvatar;
  public final TextView tvNickname;
  public final TextView tvId;
  public final TextView tvDiamonds;
  public final TextView tvIncome;
  public final TextView tvUnion;
  /**
   * anchorPoint is filled from the view with id R.id.banner, not from an id named after the field.
   */
  public final Banner anchorPoint;

  private MineProfileBinding(@NonNull LinearLayout rootView, RoundedImageView ivAvatar, TextView tvNickname,
      TextView tvId, TextView tvDiamonds, TextView tvIncome, TextView tvUnion, Banner anchorPoint) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvId = tvId;
    this.tvDiamonds = tvDiamonds;
    this.tvIncome = tvIncome;
    this.tvUnion = tvUnion;
    this.anchorPoint = anchorPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineProfileBinding bind(@NonNull View rootView) {
    // Each nested check updates id before its lookup, so the throw after the nest reports the
    // first view not found. For example, with the avatar, nickname and ID present but tv_diamonds
    // absent, the message names tv_diamonds and the later views are never searched.
    int id = R.id.iv_avatar;
    RoundedImageView ivAvatar = ViewFinder.findChildViewById(id, rootView);
    if (ivAvatar != null) {
      id = R.id.tv_nickname;
      TextView tvNickname = ViewFinder.findChildViewById(id, rootView);
      if (tvNickname != null) {
        id = R.id.tv_id;
        TextView tvId = ViewFinder.findChildViewById(id, rootView);
        if (tvId != null) {
          id = R.id.tv_diamonds;
          TextView tvDiamonds = ViewFinder.findChildViewById(id, rootView);
          if (tvDiamonds != null) {
            id = R.id.tv_income;
            TextView tvIncome = ViewFinder.findChildViewById(id, rootView);
            if (tvIncome != null) {
              id = R.id.tv_union;
              TextView tvUnion = ViewFinder.findChildViewById(id, rootView);
              if (tvUnion != null) {
                id = R.id.banner;
                Banner banner = ViewFinder.findChildViewById(id, rootView);
                if (banner != null) {
                  // rootView is cast to LinearLayout only here, once all seven children exist. A
                  // root of another type throws ClassCastException instead of the
                  // NullPointerException.
                  return new MineProfileBinding((LinearLayout) rootView, ivAvatar, tvNickname, tvId, tvDiamonds,
                      tvIncome, tvUnion, banner);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the int id into its resource name in package:type/name form, so the
    // message names the view rather than showing a raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
