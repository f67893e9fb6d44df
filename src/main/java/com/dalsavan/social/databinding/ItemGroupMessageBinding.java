/*
 * Binds the item_group_message layout, a LinearLayout root with a TextView and an ImageView. bind
 * finds tv_content and then iv_delete, throwing a NullPointerException that names the first one
 * missing. Both inflate overloads end in bind.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;

/** item_group_message: the views its screen binds. */
public final class ItemGroupMessageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvContent;
    public final ImageView ivDelete;

    private ItemGroupMessageBinding(LinearLayout rootView, TextView tvContent, ImageView ivDelete) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.ivDelete = ivDelete;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGroupMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGroupMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The view is added to it only when attachToParent is
        // true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_group_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Because id is reassigned before each lookup, a missing tv_content fails before iv_delete is
     * searched, and the message names tv_content.
     */
    public static ItemGroupMessageBinding bind(View rootView) {
        int id;
        id = R.id.tv_content;
        TextView tvContent = rootView.findViewById(id);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_delete;
        ImageView ivDelete = rootView.findViewById(id);
        if (ivDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast assumes a LinearLayout root; any other type throws after both lookups succeed.
        return new ItemGroupMessageBinding((LinearLayout) rootView, tvContent, ivDelete);
    }
}
