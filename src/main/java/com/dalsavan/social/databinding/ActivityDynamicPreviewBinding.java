/*
 * Holds typed references to the views of the activity_dynamic_preview layout: a FrameLayout root,
 * a rounded image, a StandardGSYVideoPlayer and two ImageViews. Callers can inflate the layout,
 * which then binds it, or pass an already inflated root to bind. Both routes end in the private
 * constructor, so every instance holds all four child views and none of them is null.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** activity_dynamic_preview: the views its screen binds. */
public final class ActivityDynamicPreviewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RoundedImageView picImg;
    public final StandardGSYVideoPlayer videoPlayer;
    public final ImageView backBtn;
    public final ImageView deleteBtn;

    /**
     * Private so instances come only from bind, after each view has passed its null check.
     */
    private ActivityDynamicPreviewBinding(FrameLayout rootView, RoundedImageView picImg, StandardGSYVideoPlayer videoPlayer, ImageView backBtn, ImageView deleteBtn) {
        this.rootView = rootView;
        this.picImg = picImg;
        this.videoPlayer = videoPlayer;
        this.backBtn = backBtn;
        this.deleteBtn = deleteBtn;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params and is attached
     * nowhere.
     */
    public static ActivityDynamicPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDynamicPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params and does not attach the view. The
        // add below runs only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_dynamic_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id under rootView in field order and throws on the first one missing, naming
     * it by resource name. For example, if video_player is absent, the call fails there even
     * though pic_img was found. rootView must be a FrameLayout or the final cast throws.
     */
    public static ActivityDynamicPreviewBinding bind(View rootView) {
        int id;
        id = R.id.pic_img;
        RoundedImageView picImg = rootView.findViewById(id);
        if (picImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.video_player;
        StandardGSYVideoPlayer videoPlayer = rootView.findViewById(id);
        if (videoPlayer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.back_btn;
        ImageView backBtn = rootView.findViewById(id);
        if (backBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.delete_btn;
        ImageView deleteBtn = rootView.findViewById(id);
        if (deleteBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ActivityDynamicPreviewBinding((FrameLayout) rootView, picImg, videoPlayer, backBtn, deleteBtn);
    }
}
