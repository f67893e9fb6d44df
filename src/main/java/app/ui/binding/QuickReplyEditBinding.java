/*
 * Groups a ConstraintLayout root with two TextViews, an AppCompatEditText and a TextInputLayout,
 * all supplied by whoever builds the binding; nothing is looked up by id here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class QuickReplyEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final AppCompatEditText etQuickReply;

  @NonNull
  public final TextInputLayout tilQuickReply;

  @NonNull
  public final TextView tvQuickReplyCancel;

  public QuickReplyEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave, @NonNull AppCompatEditText etQuickReply, @NonNull TextInputLayout tilQuickReply, @NonNull TextView tvQuickReplyCancel) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etQuickReply = etQuickReply;
    this.tilQuickReply = tilQuickReply;
    this.tvQuickReplyCancel = tvQuickReplyCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
