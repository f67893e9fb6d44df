package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * A root and six looked-up views, in the order the screen passes them: d, e, f, g, h, b. Used by
 * the chat image and give-like rows and the private video picker; each casts a field to the view
 * type its layout holds there.
 */
public final class SixViewBinding implements ViewBinding {
    public final ViewGroup a;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View b;

    /**
     * No argument is checked for null here.
     */
    public SixViewBinding(ViewGroup root, View d, View e, View f, View g, View h, View b) {
        this.a = root;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.b = b;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
