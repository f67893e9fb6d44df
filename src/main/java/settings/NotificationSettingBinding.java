/*
 * A holder: the constructor stores the root LinearLayout, the two Switcher views and variant, and
 * getRoot returns the root.
 */
package settings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.Switcher;

/**
 * The notification settings screen: its two switches (daily activity, friend online).
 */
public final class NotificationSettingBinding implements ViewBinding {
    /**
     * Stored as passed; the binding itself never reads it.
     */
    public final int variant;
    @NonNull
    public final LinearLayout root;

    public final Switcher second;
    public final Switcher third;

    public NotificationSettingBinding(@NonNull LinearLayout root, Switcher second, Switcher third, int variant) {
        this.variant = variant;
        this.root = root;
        this.second = second;
        this.third = third;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
