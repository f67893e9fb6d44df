/*
 * Holds a FrameLayout root and two TextViews passed in by the caller; the public constructor
 * stores them as given, with no lookup or null check, and getRoot returns the FrameLayout itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgramBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnProgram;

  @NonNull
  public final TextView priceProgram;

  public ProgramBinding(@NonNull FrameLayout rootView, @NonNull TextView btnProgram, @NonNull TextView priceProgram) {
    this.rootView = rootView;
    this.btnProgram = btnProgram;
    this.priceProgram = priceProgram;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
