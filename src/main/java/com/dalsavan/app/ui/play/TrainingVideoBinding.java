package com.dalsavan.app.ui.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.video.EmptyControlVideo;
import com.hjq.shape.layout.ShapeRelativeLayout;

/**
 * Views of activity_training_video: b the cover, e the play icon, f the controller, d the
 * seconds left, g the training text and h the player.
 */
public final class TrainingVideoBinding implements ViewBinding {
    public final ConstraintLayout a;
    public final ImageView b;
    public final TextView d;
    public final ImageView e;
    public final ShapeRelativeLayout f;
    public final TextView g;
    public final EmptyControlVideo h;
    public final int kind;

    public TrainingVideoBinding(ConstraintLayout root, ImageView cover, ImageView play, ShapeRelativeLayout controller,
            TextView playTime, TextView trainingText, EmptyControlVideo player, int kind) {
        this.a = root;
        this.b = cover;
        this.e = play;
        this.f = controller;
        this.d = playTime;
        this.g = trainingText;
        this.h = player;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return a;
    }
}
