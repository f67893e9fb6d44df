/*
 * Keeps final references to one item's views: a LinearLayout root, an inner ConstraintLayout, an
 * emoji-capable text view, a rounded avatar and three plain text views. They are set once in the
 * constructor and read directly as public fields.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;
import com.vanniktech.emoji.EmojiTextView;

public final class ConversationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clConversation;

  @NonNull
  public final EmojiTextView contentTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView unreadTv;

  @NonNull
  public final RoundedImageView userAvatarImg;

  @NonNull
  public final TextView userNameTv;

  public ConversationItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clConversation, @NonNull EmojiTextView contentTv, @NonNull TextView timeTv, @NonNull TextView unreadTv, @NonNull RoundedImageView userAvatarImg, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.clConversation = clConversation;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
    this.unreadTv = unreadTv;
    this.userAvatarImg = userAvatarImg;
    this.userNameTv = userNameTv;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
