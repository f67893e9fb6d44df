package support;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The language screen (activity_language): its save button (second) and the language list
 * (third). LanguageActivity looks the views up and builds this binding from them.
 */
public final class ActivityLanguageBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final LinearLayout root;

    public final View second;
    public final View third;

    public ActivityLanguageBinding(@NonNull LinearLayout root, View second, View third, int variant) {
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
