/*
 * Wraps the activity_call layout, whose root must be a ConstraintLayout, with no child views
 * bound. Callers either inflate through the two inflate methods, both of which end in bind, or
 * hand an existing root straight to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The call screen (activity_call): a bare root that the ringing and in-call stages are added to in turn.
 */
public final class ActivityCallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityCallBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so parent only supplies the layout params, then adds
        // the view by hand; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is caught here with a named
        // exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ActivityCallBinding((ConstraintLayout) rootView);
    }
}
