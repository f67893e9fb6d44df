/*
 * Holds the about screen's root layout and version text view, together with an int variant that
 * the caller passes in. getRoot returns the root, and nothing is looked up or checked here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The about screen: the version line.
 */
public final class ActivityAboutBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final ConstraintLayout root;

    public final TextView tvVersion;

    public ActivityAboutBinding(@NonNull ConstraintLayout root, TextView tvVersion, int variant) {
        this.variant = variant;
        this.root = root;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
