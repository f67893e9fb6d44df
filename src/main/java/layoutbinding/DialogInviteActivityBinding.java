/*
 * Holds the views of an invite dialog: a LinearLayout root, an ImageView closeBtn and a
 * RoundedImageView, plus a variant number. The constructor only stores them, and getRoot returns
 * the root typed as LinearLayout.
 */
package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;

public final class DialogInviteActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RoundedImageView ivInviteActivity;

  /**
   * Stored as given; nothing in this class reads it.
   */
  public final int variant;

  public DialogInviteActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull RoundedImageView ivInviteActivity, int variant) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ivInviteActivity = ivInviteActivity;
    this.variant = variant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
