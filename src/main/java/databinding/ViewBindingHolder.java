package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root and four child views of a layout by slot; the caller decides which view goes in
 * which slot and casts them back by the same positions. variant names the layout it was built for.
 */
public final class ViewBindingHolder implements ViewBinding {

    public final int variant;

    public final View root;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    public ViewBindingHolder(View root, View firstView, View secondView, View thirdView, View fourthView, int variant) {
        this.variant = variant;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
