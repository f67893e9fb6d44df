/*
 * Binds the common title bar found below a screen's root view and exposes the bar, its back button
 * and its title. bind either returns all three views or throws, naming the first one it could not
 * find.
 */
package titlebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;

import views.ViewFinder;

/**
 * The common title bar (layout title_common_bar) inside a screen's layout: back button, title
 * text and the bar itself.
 */
public final class TitleBinding implements ViewBinding {
    public final ConstraintLayout bar;
    public final ImageView back;
    public final TextView title;

    private TitleBinding(ConstraintLayout bar, ImageView back, TextView title) {
        this.bar = bar;
        this.back = back;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return bar;
    }

    public static TitleBinding bind(View rootView) {
        // id is reassigned before each lookup, so the exception names whichever view was missing:
        // with the bar found but no btn_left, the message names btn_left. The bar is searched for
        // only among rootView's children, so rootView cannot itself be the bar.
        int id = R.id.title_common_bar;
        ConstraintLayout bar = ViewFinder.findChildViewById(id, rootView);
        if (bar != null) {
            id = R.id.btn_left;
            ImageView back = ViewFinder.findChildViewById(id, bar);
            if (back != null) {
                id = R.id.title;
                TextView title = ViewFinder.findChildViewById(id, bar);
                if (title != null) {
                    return new TitleBinding(bar, back, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
