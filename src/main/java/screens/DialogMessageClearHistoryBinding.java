/*
 * Holds a dialog's views under one ConstraintLayout: a close ImageButton, a confirm
 * AnimationButton and a check ImageView. The constructor stores each as given, and getRoot returns
 * the root.
 */
package screens;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class DialogMessageClearHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final AnimationButton confirmBtn;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Stored as passed; nothing here reads it.
   */
  public final int variant;

  public DialogMessageClearHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeBtn, @NonNull AnimationButton confirmBtn, @NonNull ImageView ivCheck, int variant) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.ivCheck = ivCheck;
    this.variant = variant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
