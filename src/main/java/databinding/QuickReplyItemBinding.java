/*
 * Binds one quick-reply row whose root is itself a TextView.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuickReplyItemBinding implements ViewBinding {
  /**
   * rootView and tvContent are both TextViews passed in separately; getRoot returns rootView, and
   * the constructor does not check whether the two differ.
   */
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvContent;

  public QuickReplyItemBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
