package titlebar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;

import views.ViewFinder;

/**
 * The common title bar (back button and title) that the settings and profile screens include, by
 * {@link #bind}; variant 4 holds the four content views of a list screen the same way.
 */
public final class TitleCommonBarBinding implements ViewBinding {
    public final int variant;
    public final View root;

    /** Title bar: the back button. */
    public final View firstView;
    public final View secondView;
    /** Title bar: the title text. */
    public final View thirdView;
    public final View fourthView;

    public TitleCommonBarBinding(ViewGroup root, View firstView, View secondView, View thirdView,
            View fourthView, int variant) {
        this.variant = variant;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    private TitleCommonBarBinding(View root, ImageView back, TextView title) {
        this.variant = 0;
        this.root = root;
        this.firstView = back;
        this.secondView = null;
        this.thirdView = title;
        this.fourthView = null;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TitleCommonBarBinding bindTitle(View rootView) {
        return bind(rootView);
    }

    public static TitleCommonBarBinding bindCommonBar(View rootView) {
        return bind(rootView);
    }

    /** Binds the title bar held somewhere under rootView. */
    public static TitleCommonBarBinding bind(View rootView) {
        int id = R.id.iv_back;
        ImageView back = ViewFinder.findChildViewById(id, rootView);
        if (back != null) {
            id = R.id.tv_title;
            TextView title = ViewFinder.findChildViewById(id, rootView);
            if (title != null) {
                // title_common_bar holds both back buttons: the one bound here shows in btn_left's place.
                View left = ((View) back.getParent()).findViewById(R.id.btn_left);
                if (left != null) {
                    left.setVisibility(View.GONE);
                }
                back.setVisibility(View.VISIBLE);
                return new TitleCommonBarBinding(rootView, back, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
