/*
 * Binds the fragment_sticker_panel layout's four required children, beautyDialog,
 * dataRecyclerView, reset and tabRecyclerView, under a ConstraintLayout root. Both inflate
 * overloads end in bind, which looks the views up in that order and stops at the first null. As a
 * result, the NullPointerException message names exactly one missing id.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galravan.beauty.ui.R;

import views.ViewFinder;

public final class FragmentStickerPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beautyDialog;

  @NonNull
  public final RecyclerView dataRecyclerView;

  @NonNull
  public final LinearLayout reset;

  @NonNull
  public final RecyclerView tabRecyclerView;

  /**
   * Private; instances come only from bind once all four lookups succeed.
   */
  private FragmentStickerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beautyDialog, @NonNull RecyclerView dataRecyclerView,
      @NonNull LinearLayout reset, @NonNull RecyclerView tabRecyclerView) {
    this.rootView = rootView;
    this.beautyDialog = beautyDialog;
    this.dataRecyclerView = dataRecyclerView;
    this.reset = reset;
    this.tabRecyclerView = tabRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerPanelBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check leaves id set to that view's id. For example, a missing reset
    // leaves id equal to R.id.reset and tabRecyclerView is never looked up. Control then resumes
    // after the block to build the error.
    missingId: {
      id = R.id.beauty_dialog;
      LinearLayout beautyDialog = ViewFinder.findView(id, rootView);
      if (beautyDialog == null) {
        break missingId;
      }

      id = R.id.data_recycler_view;
      RecyclerView dataRecyclerView = ViewFinder.findView(id, rootView);
      if (dataRecyclerView == null) {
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

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's root is
      // another type.
      return new FragmentStickerPanelBinding((ConstraintLayout) rootView, beautyDialog,
          dataRecyclerView, reset, tabRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
