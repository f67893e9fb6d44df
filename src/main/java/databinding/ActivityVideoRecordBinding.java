/*
 * Binds the activity_video_record layout, whose root must be a FrameLayout, to nine required
 * views: the preview surface, the close button, the recording group with its progress bar and
 * text, the play button, and the confirm group with its cancel and confirm texts. inflate builds
 * the tree and passes it to bind, which looks each view up through ViewFinder in field order and
 * reaches the private constructor only when all nine are found. Since nothing else can construct
 * it, each instance holds every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The video recording screen: camera preview, record button and progress, playback and the cancel/use choice.
 */
public final class ActivityVideoRecordBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; callers reach the root through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layoutRecording;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final LinearLayout layoutConfirm;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    private ActivityVideoRecordBinding(@NonNull FrameLayout rootView, @NonNull SurfaceView surfaceView, @NonNull ImageView ivClose, @NonNull LinearLayout layoutRecording, @NonNull ProgressBar progressIndicator, @NonNull TextView tvRecord, @NonNull ImageView btnPlay, @NonNull LinearLayout layoutConfirm, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.surfaceView = surfaceView;
        this.ivClose = ivClose;
        this.layoutRecording = layoutRecording;
        this.progressIndicator = progressIndicator;
        this.tvRecord = tvRecord;
        this.btnPlay = btnPlay;
        this.layoutConfirm = layoutConfirm;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds the root by hand, so parent supplies layout params when
        // it is given; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_video_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Lookups run in the order below, and the first null breaks out to the throw. For example,
        // if tv_record and btn_play are both missing, the message names only tv_record; once that
        // view is added back, the next failure names btn_play.
        missingId: {
            id = R.id.surface_view;
            SurfaceView surfaceView = ViewFinder.findChildViewById(id, rootView);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewFinder.findChildViewById(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            // layout_recording and progress_indicator are each found separately through the root;
            // this method does not check that one sits inside the other.
            id = R.id.layout_recording;
            LinearLayout layoutRecording = ViewFinder.findChildViewById(id, rootView);
            if (layoutRecording == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            ProgressBar progressIndicator = ViewFinder.findChildViewById(id, rootView);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.tv_record;
            TextView tvRecord = ViewFinder.findChildViewById(id, rootView);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.btn_play;
            ImageView btnPlay = ViewFinder.findChildViewById(id, rootView);
            if (btnPlay == null) {
                break missingId;
            }

            // The confirm group and its two text views below are likewise looked up independently
            // of one another.
            id = R.id.layout_confirm;
            LinearLayout layoutConfirm = ViewFinder.findChildViewById(id, rootView);
            if (layoutConfirm == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewFinder.findChildViewById(id, rootView);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewFinder.findChildViewById(id, rootView);
            if (tvConfirm == null) {
                break missingId;
            }

            // Casts the root to FrameLayout; a different root type throws ClassCastException after
            // all nine lookups have passed.
            return new ActivityVideoRecordBinding((FrameLayout) rootView, surfaceView, ivClose, layoutRecording, progressIndicator, tvRecord, btnPlay, layoutConfirm, tvCancel, tvConfirm);
        }
        // Runs only after a break; id still holds the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
