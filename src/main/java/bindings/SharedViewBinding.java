package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the quick reply action sheet (dialog_quick_reply_action): edit, delete and cancel.
 */
public final class SharedViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView editBtn;

  public final int variant;

  public SharedViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView cancelBtn,
      @NonNull TextView deleteBtn, @NonNull TextView editBtn, int variant) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
