/*
 * Binds the fragment_beauty_panel layout's sixteen child views to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads inflate the layout and hand its root
 * to bind, and callers can also call bind directly on a root they already hold. bind looks up each
 * child by id in field order and calls the private constructor only when every lookup returns
 * non-null. The first missing id ends the lookups and is reported in a NullPointerException, and
 * the root itself must be a ConstraintLayout.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravan.beauty.ui.R;
import com.galravan.ui.view.ProgressBar;

import views.ViewFinder;

public final class FragmentBeautyPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ConstraintLayout that
   * bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beautyDialog;

  /**
   * Declared with the project's com.galravan.ui.view.ProgressBar type rather than
   * android.widget.ProgressBar; filterSeekbar uses the same type.
   */
  @NonNull
  public final ProgressBar beautySeekbar;

  @NonNull
  public final TextView beautySeekbarTitle;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final ProgressBar filterSeekbar;

  @NonNull
  public final TextView filterSeekbarTitle;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final FrameLayout llCurrent;

  @NonNull
  public final LinearLayout llTextureLayout;

  @NonNull
  public final ImageView renderCompare;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final TextView tvTexture1;

  @NonNull
  public final TextView tvTexture2;

  @NonNull
  public final TextView tvTexture3;

  @NonNull
  public final TextView tvTextureCurrent;

  /**
   * Private, so instances come only from bind, which calls this only after all sixteen lookups
   * returned non-null; each field is then fixed for the binding's lifetime.
   */
  private FragmentBeautyPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beautyDialog, @NonNull ProgressBar beautySeekbar,
      @NonNull TextView beautySeekbarTitle, @NonNull RecyclerView dataRecyclerView,
      @NonNull ProgressBar filterSeekbar, @NonNull TextView filterSeekbarTitle,
      @NonNull ImageView ivMore, @NonNull FrameLayout llCurrent,
      @NonNull LinearLayout llTextureLayout, @NonNull ImageView renderCompare,
      @NonNull LinearLayout reset, @NonNull RecyclerView tabRecyclerView,
      @NonNull TextView tvTexture1, @NonNull TextView tvTexture2, @NonNull TextView tvTexture3,
      @NonNull TextView tvTextureCurrent) {
    this.rootView = rootView;
    this.beautyDialog = beautyDialog;
    this.beautySeekbar = beautySeekbar;
    this.beautySeekbarTitle = beautySeekbarTitle;
    this.dataRecyclerView = dataRecyclerView;
    this.filterSeekbar = filterSeekbar;
    this.filterSeekbarTitle = filterSeekbarTitle;
    this.ivMore = ivMore;
    this.llCurrent = llCurrent;
    this.llTextureLayout = llTextureLayout;
    this.renderCompare = renderCompare;
    this.reset = reset;
    this.tabRecyclerView = tabRecyclerView;
    this.tvTexture1 = tvTexture1;
    this.tvTexture2 = tvTexture2;
    this.tvTexture3 = tvTexture3;
    this.tvTextureCurrent = tvTextureCurrent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeautyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the layout root gets no parent-derived
    // LayoutParams until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeautyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build LayoutParams for
    // the root from it, while attaching is left to the explicit addView below; either way bind
    // receives the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_beauty_panel, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeautyPanelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the exception; lookups run in field order, so only the first missing view is
    // reported. For example, if beauty_seekbar is absent, id equals R.id.beauty_seekbar at the
    // break and no later id is looked up.
    missingId: {
      id = R.id.beauty_dialog;
      LinearLayout beautyDialog = ViewFinder.findView(id, rootView);
      if (beautyDialog == null) {
        break missingId;
      }

      id = R.id.beauty_seekbar;
      ProgressBar beautySeekbar = ViewFinder.findView(id, rootView);
      if (beautySeekbar == null) {
        break missingId;
      }

      id = R.id.beauty_seekbar_title;
      TextView beautySeekbarTitle = ViewFinder.findView(id, rootView);
      if (beautySeekbarTitle == null) {
        break missingId;
      }

      id = R.id.data_recycler_view;
      RecyclerView dataRecyclerView = ViewFinder.findView(id, rootView);
      if (dataRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_seekbar;
      ProgressBar filterSeekbar = ViewFinder.findView(id, rootView);
      if (filterSeekbar == null) {
        break missingId;
      }

      id = R.id.filter_seekbar_title;
      TextView filterSeekbarTitle = ViewFinder.findView(id, rootView);
      if (filterSeekbarTitle == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewFinder.findView(id, rootView);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llCurrent;
      FrameLayout llCurrent = ViewFinder.findView(id, rootView);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.llTextureLayout;
      LinearLayout llTextureLayout = ViewFinder.findView(id, rootView);
      if (llTextureLayout == null) {
        break missingId;
      }

      id = R.id.render_compare;
      ImageView renderCompare = ViewFinder.findView(id, rootView);
      if (renderCompare == null) {
        break missingId;
      }

      id = R.id.reset;
      LinearLayout reset = ViewFinder.findView(id, rootView);
      if (reset == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = ViewFinder.findView(id, rootView);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvTexture1;
      TextView tvTexture1 = ViewFinder.findView(id, rootView);
      if (tvTexture1 == null) {
        break missingId;
      }

      id = R.id.tvTexture2;
      TextView tvTexture2 = ViewFinder.findView(id, rootView);
      if (tvTexture2 == null) {
        break missingId;
      }

      id = R.id.tvTexture3;
      TextView tvTexture3 = ViewFinder.findView(id, rootView);
      if (tvTexture3 == null) {
        break missingId;
      }

      id = R.id.tvTextureCurrent;
      TextView tvTextureCurrent = ViewFinder.findView(id, rootView);
      if (tvTextureCurrent == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type makes this
      // throw ClassCastException instead of the missing-view exception.
      return new FragmentBeautyPanelBinding((ConstraintLayout) rootView, beautyDialog, beautySeekbar,
          beautySeekbarTitle, dataRecyclerView, filterSeekbar, filterSeekbarTitle, ivMore,
          llCurrent, llTextureLayout, renderCompare, reset, tabRecyclerView, tvTexture1, tvTexture2,
          tvTexture3, tvTextureCurrent);
    }
    // getResourceName turns the failed id into its full package:type/entry name, so the message
    // names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
