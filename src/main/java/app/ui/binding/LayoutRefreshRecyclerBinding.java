/*
 * Bundles a SmartRefreshLayout, a RecyclerView and a PlaceholderView of a refreshable list with
 * the layout's root, all supplied through the public constructor. Nothing is looked up here.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.PlaceholderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutRefreshRecyclerBinding implements ViewBinding {
  /**
   * The root is typed as a plain View, unlike the other bindings here. getRoot therefore returns
   * View, and callers that need a layout type must cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final PlaceholderView placeholderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public LayoutRefreshRecyclerBinding(@NonNull View rootView, @NonNull PlaceholderView placeholderView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.placeholderView = placeholderView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
