/*
 * Holds the views of the training video screen together with an int kind, and getRoot returns the
 * ConstraintLayout.
 */
package com.dalsavan.app.ui.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.video.EmptyControlVideo;
import com.hjq.shape.layout.ShapeRelativeLayout;

/**
 * Views of activity_training_video, named after their ids.
 */
public final class TrainingVideoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivTrainingCover;
    public final TextView tvPlayTime;
    public final ImageView ivVideoPlay;
    public final ShapeRelativeLayout srlVideoController;
    public final TextView tvTrainingText;
    public final EmptyControlVideo videoPlayer;
    /**
     * The value is stored as given, and nothing in this class reads it.
     */
    public final int kind;

    /**
     * The parameter order differs from the field order: play comes before controller, and playTime
     * comes after it. Callers must therefore match arguments to this list, not to the fields.
     */
    public TrainingVideoBinding(ConstraintLayout root, ImageView cover, ImageView play, ShapeRelativeLayout controller,
            TextView playTime, TextView trainingText, EmptyControlVideo player, int kind) {
        this.root = root;
        this.ivTrainingCover = cover;
        this.ivVideoPlay = play;
        this.srlVideoController = controller;
        this.tvPlayTime = playTime;
        this.tvTrainingText = trainingText;
        this.videoPlayer = player;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
