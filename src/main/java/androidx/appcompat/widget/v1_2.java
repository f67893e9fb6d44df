package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The nickname-and-avatar step of registration: a root and six looked-up views, in the order the
 * step passes them: b (name field), e (avatar tag), f (avatar), d (counter), g (length tip),
 * h (upload tip). layoutId tells which layout it was built from.
 */
public final class v1_2 implements ViewBinding {
    public final ViewGroup a;
    public final View b;
    public final View e;
    public final View f;
    public final View d;
    public final View g;
    public final View h;
    public final int layoutId;

    public v1_2(ViewGroup root, View b, View e, View f, View d, View g, View h, int layoutId) {
        this.a = root;
        this.b = b;
        this.e = e;
        this.f = f;
        this.d = d;
        this.g = g;
        this.h = h;
        this.layoutId = layoutId;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
