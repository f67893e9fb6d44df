/*
 * Keeps a LinearLayout root, a TextView, a ShapeEditText and an int variant, all stored as given;
 * only the root is marked @NonNull.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeEditText;

/**
 * The invite-to-make-money screen: its create button and nickname field, under the title bar.
 */
public final class ActivityInvitedMakeMoneyBinding implements ViewBinding {
    /**
     * No range check is made, so any int is accepted; its meaning is set by the callers.
     */
    public final int variant;
    @NonNull
    public final LinearLayout root;

    public final TextView btnCreate;
    public final ShapeEditText etNickName;

    /**
     * variant is the last parameter, after the three views, so it cannot be mistaken for a view
     * argument.
     */
    public ActivityInvitedMakeMoneyBinding(@NonNull LinearLayout root, TextView btnCreate, ShapeEditText etNickName, int variant) {
        this.variant = variant;
        this.root = root;
        this.btnCreate = btnCreate;
        this.etNickName = etNickName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
