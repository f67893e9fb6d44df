/*
 * Binds the activity_video_player layout, whose root must be a FrameLayout, to its player and
 * close button. inflate creates the tree and hands it to bind, which looks up both views through
 * ViewFinder and calls the private constructor only when both are found, so every instance holds
 * both views. The root stays private and is reached through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.video.EmptyControlVideo;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The full-screen video player: the player and its close button.
 */
public final class ActivityVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EmptyControlVideo videoPlayer;

    @NonNull
    public final ImageView ivClose;

    private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull EmptyControlVideo videoPlayer, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.videoPlayer = videoPlayer;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation and the view is added afterwards; parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below; only a run where
        // every lookup succeeds reaches the return.
        missingId: {
            id = R.id.video_player;
            EmptyControlVideo videoPlayer = ViewFinder.findChildViewById(id, rootView);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewFinder.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new ActivityVideoPlayerBinding((FrameLayout) rootView, videoPlayer, ivClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
