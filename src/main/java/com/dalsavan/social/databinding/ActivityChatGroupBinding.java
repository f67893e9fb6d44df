/*
 * Binds the group chat screen's layout to typed fields. Either inflate overload builds the view
 * tree from activity_chat_group and hands the root to bind, which looks up each required child by
 * id and throws as soon as one is missing. Only after all five children are found does the private
 * constructor store them, so every field is non-null once a binding exists. The screen uses
 * getRoot as its content view.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** activity_chat_group: the views its screen binds. */
public final class ActivityChatGroupBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts whatever view it receives to LinearLayout, so a root of
     * another type fails with ClassCastException.
     */
    public final LinearLayout rootView;
    public final ImageView btnLeft;
    public final TextView title;
    public final ImageView onlineStatusImg;
    public final SmartRefreshLayout smartRefreshLayout;
    public final RecyclerView rvGroupChat;

    private ActivityChatGroupBinding(LinearLayout rootView, ImageView btnLeft, TextView title, ImageView onlineStatusImg, SmartRefreshLayout smartRefreshLayout, RecyclerView rvGroupChat) {
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.title = title;
        this.onlineStatusImg = onlineStatusImg;
        this.smartRefreshLayout = smartRefreshLayout;
        this.rvGroupChat = rvGroupChat;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityChatGroupBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no container to resolve against, so
        // the root gets no layout params from this inflation.
        return inflate(inflater, null, false);
    }

    public static ActivityChatGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root itself, so bind always gets the layout
        // root rather than the parent. When attachToParent is true, parent must not be null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_chat_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChatGroupBinding bind(View rootView) {
        // id always holds the id being looked up, so a failure message can name that resource
        // through getResourceName.
        int id;
        id = R.id.btn_left;
        ImageView btnLeft = rootView.findViewById(id);
        if (btnLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.online_status_img;
        ImageView onlineStatusImg = rootView.findViewById(id);
        if (onlineStatusImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.smart_refresh_layout;
        // findViewById also searches rootView's descendants; the cast throws if the view under
        // this id is not a SmartRefreshLayout.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.<View>findViewById(id);
        if (smartRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rv_group_chat;
        RecyclerView rvGroupChat = rootView.findViewById(id);
        if (rvGroupChat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all five lookups succeeded.
        return new ActivityChatGroupBinding((LinearLayout) rootView, btnLeft, title, onlineStatusImg, smartRefreshLayout, rvGroupChat);
    }
}
