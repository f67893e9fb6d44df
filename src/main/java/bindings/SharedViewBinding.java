package bindings;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * dialog_quick_reply_action: the quick reply row's cancel, delete and edit buttons. The dialog
 * looks the views up itself and hands them in; variant is the index its caller passes.
 */
public final class SharedViewBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final Object cancelBtn;
    public final Object deleteBtn;
    public final Object editBtn;
    public final int variant;

    public SharedViewBinding(LinearLayoutCompat rootView, View cancelBtn, View deleteBtn, View editBtn, int variant) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.deleteBtn = deleteBtn;
        this.editBtn = editBtn;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
