/*
 * Holds one level-reward row: a level image and a price text inside ShapeLinearLayout containers,
 * passed in ready-made by the caller.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

public final class LevelRewardItemBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  /**
   * A separate field from rootView although both are ShapeLinearLayout; the constructor does not
   * require them to differ, and getRoot returns rootView only.
   */
  @NonNull
  public final ShapeLinearLayout llRoot;

  @NonNull
  public final RoundedImageView ivLevel;

  @NonNull
  public final TextView tvCallPrice;

  public LevelRewardItemBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeLinearLayout llRoot, @NonNull RoundedImageView ivLevel, @NonNull TextView tvCallPrice) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.ivLevel = ivLevel;
    this.tvCallPrice = tvCallPrice;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }
}
