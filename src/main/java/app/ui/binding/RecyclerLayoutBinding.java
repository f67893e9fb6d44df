/*
 * Binds a ConstraintLayout root, an AnimationButton and a RecyclerView, storing the constructor's
 * arguments as given, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.AnimationButton;

public final class RecyclerLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AnimationButton animationButton;

  public final RecyclerView recyclerView;

  public RecyclerLayoutBinding(ConstraintLayout rootView,
      AnimationButton animationButton, RecyclerView recyclerView, int viewType) {
    this.viewType = viewType;
    this.rootView = rootView;
    this.animationButton = animationButton;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView, so the caller-supplied viewType never changes the result.
    switch (viewType) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Stored as passed; nothing here checks its range.
   */
  public final int viewType;


}
