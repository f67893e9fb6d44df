/*
 * Inflates the activity_mine_web layout and finds its title_bar view and its web_view WebView by
 * id, then returns them in a binding whose getRoot is the layout's LinearLayout. If either view is
 * missing, inflate throws instead of returning a binding with null fields.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The web screen: the title bar it holds and the web view.
 */
public final class ActivityMineWebBinding implements ViewBinding {
    public final int variant;
    @NonNull
    public final LinearLayout root;

    public final View first;
    public final WebView third;

    public ActivityMineWebBinding(@NonNull LinearLayout root, View first, WebView third, int variant) {
        this.variant = variant;
        this.root = root;
        this.first = first;
        this.third = third;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityMineWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to a view
        // hierarchy or set it as content.
        View rootView = inflater.inflate(R.layout.activity_mine_web, null, false);
        int id;
        // Each lookup sets id before it searches, so after a break out of this block id names the
        // view that was missing.
        missingId: {
            id = R.id.title_bar;
            View first = ViewFinder.findChildViewById(id, rootView);
            if (first == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView third = ViewFinder.findChildViewById(id, rootView);
            if (third == null) {
                break missingId;
            }
            // The cast holds only when the layout's root is a LinearLayout. Bindings made here
            // always get variant 0.
            return new ActivityMineWebBinding((LinearLayout) rootView, first, third, 0);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
