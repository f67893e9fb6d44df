/*
 * Binds one quick-reply row: a FrameLayout root around an inner ConstraintLayout item that holds
 * the reply text, an edit image and a hot image. The constructor stores the references. getRoot
 * returns the FrameLayout, so the outer frame, not sclItem, is what gets attached to a parent.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class QuickReplyItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView editBtn;

  @NonNull
  public final ImageView hotImg;

  @NonNull
  public final ConstraintLayout sclItem;

  @NonNull
  public final TextView tvQuickReplyDesc;

  public QuickReplyItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView editBtn, @NonNull ImageView hotImg, @NonNull ConstraintLayout sclItem, @NonNull TextView tvQuickReplyDesc) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.hotImg = hotImg;
    this.sclItem = sclItem;
    this.tvQuickReplyDesc = tvQuickReplyDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
