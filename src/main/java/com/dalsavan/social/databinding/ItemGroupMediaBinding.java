/*
 * Binds the item_group_media layout, a FrameLayout root with a RoundedImageView and two
 * ImageViews. Either inflate overload builds the tree and passes it to bind. bind finds iv_photo,
 * iv_video_play and iv_delete under the root in that order and throws on the first one absent, so
 * every field of a returned binding is non-null.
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

/** item_group_media: the views its screen binds. */
public final class ItemGroupMediaBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RoundedImageView ivPhoto;
    public final ImageView ivVideoPlay;
    public final ImageView ivDelete;

    private ItemGroupMediaBinding(FrameLayout rootView, RoundedImageView ivPhoto, ImageView ivVideoPlay, ImageView ivDelete) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.ivVideoPlay = ivVideoPlay;
        this.ivDelete = ivDelete;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemGroupMediaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGroupMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only for layout params. The view is added afterwards only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_group_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById checks rootView itself as well as its descendants. id is reassigned before each
     * lookup so the message names the missing view: without iv_video_play, the call fails there
     * and iv_delete is not searched.
     */
    public static ItemGroupMediaBinding bind(View rootView) {
        int id;
        id = R.id.iv_photo;
        RoundedImageView ivPhoto = rootView.findViewById(id);
        if (ivPhoto == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_video_play;
        ImageView ivVideoPlay = rootView.findViewById(id);
        if (ivVideoPlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_delete;
        ImageView ivDelete = rootView.findViewById(id);
        if (ivDelete == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires the root to be a FrameLayout; any other type throws ClassCastException
        // after all three lookups pass.
        return new ItemGroupMediaBinding((FrameLayout) rootView, ivPhoto, ivVideoPlay, ivDelete);
    }
}
