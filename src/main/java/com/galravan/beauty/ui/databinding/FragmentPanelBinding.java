/*
 * Binds the fragment_panel layout's two child views, beauty and panel, to typed final fields under
 * a ConstraintLayout root. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the given parent, and pass the root to bind. bind looks up beauty and then
 * panel, and constructs the binding only if both are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galravan.beauty.ui.R;

import views.ViewFinder;

public final class FragmentPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beauty;

  @NonNull
  public final FrameLayout panel;

  private FragmentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView beauty,
      @NonNull FrameLayout panel) {
    this.rootView = rootView;
    this.beauty = beauty;
    this.panel = panel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; attaching
    // happens in the addView call only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beauty;
      ImageView beauty = ViewFinder.findView(id, rootView);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.panel;
      FrameLayout panel = ViewFinder.findView(id, rootView);
      if (panel == null) {
        break missingId;
      }

      return new FragmentPanelBinding((ConstraintLayout) rootView, beauty, panel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
