/*
 * Binds the activity_web_static layout, whose root must be a LinearLayout, to its progress bar,
 * two tab texts, the tab row and the WebView. inflate builds the tree and passes it to bind, which
 * finds each view through ViewFinder and calls the private constructor only when all five are
 * present, so every instance holds all of them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The in-app web page: title bar, load progress, the gift/call record tabs and the web view.
 */
public final class ActivityWebStaticBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from R.id.tv_tab_gift, and tabCall from R.id.tv_tab_call, so searching the layout for
     * the field name finds nothing.
     */
    @NonNull
    public final TextView tabGift;

    @NonNull
    public final TextView tabCall;

    @NonNull
    public final LinearLayout llTabs;

    @NonNull
    public final WebView webView;

    private ActivityWebStaticBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView tabGift, @NonNull TextView tabCall, @NonNull LinearLayout llTabs, @NonNull WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tabGift = tabGift;
        this.tabCall = tabCall;
        this.llTabs = llTabs;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebStaticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebStaticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root afterwards; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_web_static, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebStaticBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Lookups run from progress_bar to web_view, and the first null leaves this block; for
        // example, a layout missing both ll_tabs and web_view reports ll_tabs.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewFinder.findChildViewById(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_tab_gift;
            TextView tabGift = ViewFinder.findChildViewById(id, rootView);
            if (tabGift == null) {
                break missingId;
            }

            id = R.id.tv_tab_call;
            TextView tabCall = ViewFinder.findChildViewById(id, rootView);
            if (tabCall == null) {
                break missingId;
            }

            id = R.id.ll_tabs;
            LinearLayout llTabs = ViewFinder.findChildViewById(id, rootView);
            if (llTabs == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewFinder.findChildViewById(id, rootView);
            if (webView == null) {
                break missingId;
            }

            // Throws ClassCastException here if the layout's root is not a LinearLayout, even
            // though all five lookups passed.
            return new ActivityWebStaticBinding((LinearLayout) rootView, progressBar, tabGift, tabCall, llTabs, webView);
        }
        // getResourceName turns the failed id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
