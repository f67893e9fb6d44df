/*
 * Binds the layout_publish_title_bar views: an ImageView and two TextViews, found under whatever
 * view is passed to bind. The root kept is not that view but the direct parent of the title
 * TextView. inflate builds the bar on its own and binds its root in the same way.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;

/** layout_publish_title_bar: the views its screen binds. */
public final class LayoutPublishTitleBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backBtn;
    public final TextView title;
    public final TextView subTitle;

    private LayoutPublishTitleBarBinding(ConstraintLayout rootView, ImageView backBtn, TextView title, TextView subTitle) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutPublishTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPublishTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params. The addView below runs only if
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_publish_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and all its descendants and takes the first match it reaches
     * for each id. A page holding another view with back_btn, title or sub_title may therefore
     * bind that one. Each lookup throws on a miss, naming the id.
     */
    public static LayoutPublishTitleBarBinding bind(View rootView) {
        int id;
        id = R.id.back_btn;
        ImageView backBtn = rootView.findViewById(id);
        if (backBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sub_title;
        TextView subTitle = rootView.findViewById(id);
        if (subTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The bar is bound from the page's root: its own root is the bar holding these views.
        return new LayoutPublishTitleBarBinding((ConstraintLayout) title.getParent(), backBtn, title, subTitle);
    }
}
