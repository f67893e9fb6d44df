/*
 * Holds one call record item's root and its eight child views as public final fields, all set
 * through the public constructor. Every field is marked @NonNull, but the constructor checks none
 * of them, so that promise rests on the caller; getRoot returns the ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;

public final class CallRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView ivCallState;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvCallState;

  @NonNull
  public final TextView tvCopyCallId;

  @NonNull
  public final RoundedImageView userAvatarImg;

  @NonNull
  public final ImageView userLevelImg;

  @NonNull
  public final TextView userNameTv;

  /**
   * Parameters follow field order. The four TextView parameters share one type, so swapping timeTv
   * and userNameTv, for example, still compiles and shows text in the wrong place.
   */
  public CallRecordItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView ivCallState, @NonNull ImageView onlineStatusImg, @NonNull TextView timeTv, @NonNull TextView tvCallState, @NonNull TextView tvCopyCallId, @NonNull RoundedImageView userAvatarImg, @NonNull ImageView userLevelImg, @NonNull TextView userNameTv) {
    this.rootLayout = rootLayout;
    this.ivCallState = ivCallState;
    this.onlineStatusImg = onlineStatusImg;
    this.timeTv = timeTv;
    this.tvCallState = tvCallState;
    this.tvCopyCallId = tvCopyCallId;
    this.userAvatarImg = userAvatarImg;
    this.userLevelImg = userLevelImg;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
