/*
 * Holds a RelativeLayout root, an AnimationButton, a RecyclerView list and an int variant. The
 * caller passes them in, and getRoot returns the root typed as RelativeLayout.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.AnimationButton;

/**
 * The profile language screen: its OK button and language list.
 */
public final class ActivityProfileLanguageBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final RelativeLayout root;

    public final AnimationButton button;
    public final RecyclerView recyclerView;

    public ActivityProfileLanguageBinding(@NonNull RelativeLayout root, AnimationButton button, RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
