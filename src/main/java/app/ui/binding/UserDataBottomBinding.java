package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The chat/video buttons at the bottom of activity_user_data. UserDataActivity looks its views up
 * on the page's root and builds this binding from them.
 */
public final class UserDataBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  public final ImageView btnChat;
  public final ImageView btnVideo;
  public final LinearLayout mineApply;

  public UserDataBottomBinding(@NonNull ConstraintLayout rootView, ImageView btnChat,
      ImageView btnVideo, LinearLayout mineApply) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.btnVideo = btnVideo;
    this.mineApply = mineApply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
