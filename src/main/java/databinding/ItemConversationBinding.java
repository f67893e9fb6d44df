/*
 * Holds final references to one item's views under a ConstraintLayout root, all set once in the
 * constructor and read as public fields. They are an emoji-capable text view, four plain text
 * views, a ShapeTextView, a rounded avatar and five image views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.imageloader.RoundedImageView;
import com.hjq.shape.view.ShapeTextView;
import com.vanniktech.emoji.EmojiTextView;

public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmojiTextView contentTv;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView intimateValueTv;

  /**
   * Holds an ImageView, whatever its name suggests, so text calls do not apply to it.
   */
  @NonNull
  public final ImageView unblockTv;

  @NonNull
  public final ImageView videoVipIcon;

  @NonNull
  public final ImageView newUserLabel;

  @NonNull
  public final ImageView onlineStatusIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ShapeTextView unreadTv;

  @NonNull
  public final RoundedImageView defaultAvatar;

  @NonNull
  public final ImageView levelIv;

  @NonNull
  public final TextView userNameTv;

  /**
   * Thirteen arguments stored as given; several share a type, for example the five ImageView ones,
   * so the argument order must match the parameter list exactly or images land in the wrong
   * fields.
   */
  public ItemConversationBinding(@NonNull ConstraintLayout rootView, @NonNull EmojiTextView contentTv, @NonNull TextView cityTv, @NonNull TextView intimateValueTv, @NonNull ImageView unblockTv, @NonNull ImageView videoVipIcon, @NonNull ImageView newUserLabel, @NonNull ImageView onlineStatusIv, @NonNull TextView timeTv, @NonNull ShapeTextView unreadTv, @NonNull RoundedImageView defaultAvatar, @NonNull ImageView levelIv, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.cityTv = cityTv;
    this.intimateValueTv = intimateValueTv;
    this.unblockTv = unblockTv;
    this.videoVipIcon = videoVipIcon;
    this.newUserLabel = newUserLabel;
    this.onlineStatusIv = onlineStatusIv;
    this.timeTv = timeTv;
    this.unreadTv = unreadTv;
    this.defaultAvatar = defaultAvatar;
    this.levelIv = levelIv;
    this.userNameTv = userNameTv;
  }

  /**
   * Returns rootView as a ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
