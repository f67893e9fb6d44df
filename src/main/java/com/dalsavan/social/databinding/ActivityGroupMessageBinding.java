/*
 * Binds the activity_group_message layout: a LinearLayout root holding a switch, a ShapeEditText
 * and three RecyclerViews. inflate builds the view tree and hands its root to bind. bind resolves
 * each of the five ids and fails fast on the first one absent, so a constructed binding never has
 * a null field.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import com.hjq.shape.view.ShapeEditText;

/** activity_group_message: the views its screen binds. */
public final class ActivityGroupMessageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SwitchCompat btnSwitch;
    public final ShapeEditText etMessage;
    public final RecyclerView rvMessage;
    public final RecyclerView rvPhoto;
    public final RecyclerView rvVideo;

    /**
     * Only bind calls this, after all five lookups have succeeded.
     */
    private ActivityGroupMessageBinding(LinearLayout rootView, SwitchCompat btnSwitch, ShapeEditText etMessage, RecyclerView rvMessage, RecyclerView rvPhoto, RecyclerView rvVideo) {
        this.rootView = rootView;
        this.btnSwitch = btnSwitch;
        this.etMessage = etMessage;
        this.rvMessage = rvMessage;
        this.rvPhoto = rvPhoto;
        this.rvVideo = rvVideo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from any container, with no parent layout params.
     */
    public static ActivityGroupMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGroupMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so the addView below is the
        // only add. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_group_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, btn_switch through rv_video, and id is reassigned before each
     * one. The thrown message therefore names the view just looked up: if rv_photo is missing, the
     * message carries its resource name and rv_video is never searched.
     */
    public static ActivityGroupMessageBinding bind(View rootView) {
        int id;
        id = R.id.btn_switch;
        SwitchCompat btnSwitch = rootView.findViewById(id);
        if (btnSwitch == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.et_message;
        ShapeEditText etMessage = rootView.findViewById(id);
        if (etMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rv_message;
        RecyclerView rvMessage = rootView.findViewById(id);
        if (rvMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rv_photo;
        RecyclerView rvPhoto = rootView.findViewById(id);
        if (rvPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rv_video;
        RecyclerView rvVideo = rootView.findViewById(id);
        if (rvVideo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast assumes the layout's root is a LinearLayout. Any other root type throws
        // ClassCastException here, after every child lookup has passed.
        return new ActivityGroupMessageBinding((LinearLayout) rootView, btnSwitch, etMessage, rvMessage, rvPhoto, rvVideo);
    }
}
