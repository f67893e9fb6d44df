/*
 * Only rootView is marked @NonNull; the thirteen other fields carry no annotation and accept null,
 * so code using them should not assume each was found. myGroup and otherGroup are ConstraintLayout
 * Group helpers, so changing a Group's visibility also changes that of the views it references in
 * the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;

/**
 * The navigation bar of activity_user_data. UserDataActivity looks its views up on the page's root
 * and builds this binding from them.
 */
public final class UserDataNavbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  public final Group myGroup;
  public final ImageButton navbarBackBtn;
  public final ImageButton navbarBtnMore;
  public final TextView navbarNameTv;
  public final TextView navbarOtherNameTv;
  public final FrameLayout navbarRootLayout;
  public final Group otherGroup;
  public final ShapeTextView tvEdit;
  public final TextView tvFollower;
  public final TextView tvId;
  public final TextView tvPost;
  public final TextView tvTime;
  public final View viewVerticalLine;

  /**
   * Stores all fourteen arguments as given; a null for any unannotated field is kept, not
   * replaced.
   */
  public UserDataNavbarBinding(@NonNull ConstraintLayout rootView, Group myGroup,
      ImageButton navbarBackBtn, ImageButton navbarBtnMore, TextView navbarNameTv,
      TextView navbarOtherNameTv, FrameLayout navbarRootLayout, Group otherGroup,
      ShapeTextView tvEdit, TextView tvFollower, TextView tvId, TextView tvPost, TextView tvTime,
      View viewVerticalLine) {
    this.rootView = rootView;
    this.myGroup = myGroup;
    this.navbarBackBtn = navbarBackBtn;
    this.navbarBtnMore = navbarBtnMore;
    this.navbarNameTv = navbarNameTv;
    this.navbarOtherNameTv = navbarOtherNameTv;
    this.navbarRootLayout = navbarRootLayout;
    this.otherGroup = otherGroup;
    this.tvEdit = tvEdit;
    this.tvFollower = tvFollower;
    this.tvId = tvId;
    this.tvPost = tvPost;
    this.tvTime = tvTime;
    this.viewVerticalLine = viewVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed in as rootView, not navbarRootLayout.
    return rootView;
  }
}
