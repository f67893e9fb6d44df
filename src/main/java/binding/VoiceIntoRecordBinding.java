/*
 * Keeps the views of a recording panel: a circular progress indicator, a duration label, a Lottie
 * record animation, a record label, and an icon and label for each of the reuse and submit
 * actions. The caller passes in all nine views, and getRoot returns the ConstraintLayout root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class VoiceIntoRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Material CircularProgressIndicator, so its progress is set through setProgress or
   * setProgressCompat and bounded by its max.
   */
  @NonNull
  public final CircularProgressIndicator cpProgress;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView ivReuse;

  @NonNull
  public final ImageView ivSubmit;

  /**
   * A LottieAnimationView, so it is animated through calls such as playAnimation and
   * cancelAnimation rather than by swapping an image.
   */
  @NonNull
  public final LottieAnimationView recordImg;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvReuse;

  @NonNull
  public final TextView tvSubmit;

  public VoiceIntoRecordBinding(@NonNull ConstraintLayout rootView, @NonNull CircularProgressIndicator cpProgress, @NonNull TextView durationTv, @NonNull ImageView ivReuse, @NonNull ImageView ivSubmit, @NonNull LottieAnimationView recordImg, @NonNull TextView tvRecord, @NonNull TextView tvReuse, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cpProgress = cpProgress;
    this.durationTv = durationTv;
    this.ivReuse = ivReuse;
    this.ivSubmit = ivSubmit;
    this.recordImg = recordImg;
    this.tvRecord = tvRecord;
    this.tvReuse = tvReuse;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
