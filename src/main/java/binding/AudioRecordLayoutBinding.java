/*
 * Holds the views of a recording panel: a cancel image, a duration label, a Lottie record
 * animation and a tip label, all under one ConstraintLayout root. Callers look the views up
 * themselves and pass them to the constructor, and getRoot returns that root.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class AudioRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImg;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final LottieAnimationView recordImg;

  @NonNull
  public final TextView tipTv;

  public AudioRecordLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelImg, @NonNull TextView durationTv, @NonNull LottieAnimationView recordImg, @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.cancelImg = cancelImg;
    this.durationTv = durationTv;
    this.recordImg = recordImg;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
