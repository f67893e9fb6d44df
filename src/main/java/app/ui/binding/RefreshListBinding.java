/*
 * View binding for a refreshable list screen: a FrameLayout root with a placeholder view, a
 * RecyclerView and a SmartRefreshLayout, all supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.app.ui.view.PlaceholderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    public final int variant;
    public final FrameLayout root;

    public final PlaceholderView placeholderView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(FrameLayout root, PlaceholderView placeholderView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, int variant) {
        this.variant = variant;
        this.root = root;
        this.placeholderView = placeholderView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }


    @Override
    public final View getRoot() {
        // All three branches return root; variant is stored but does not change what getRoot
        // returns.
        switch (variant) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }
}
