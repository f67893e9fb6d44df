/*
 * Keeps the views of a notice dialog, all supplied through the constructor: two LinearLayouts, a
 * confirm AnimationButton, and title and body texts. getRoot returns rootView, the first of the
 * two LinearLayouts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AnimationButton confirmBtn;

  /**
   * rootView2 is a field separate from rootView. getRoot never returns it.
   */
  @NonNull
  public final LinearLayout rootView2;

  @NonNull
  public final TextView tvNoticeMain;

  @NonNull
  public final TextView tvNoticeTitle;

  public DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull AnimationButton confirmBtn, @NonNull LinearLayout rootView2, @NonNull TextView tvNoticeMain, @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.rootView2 = rootView2;
    this.tvNoticeMain = tvNoticeMain;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
