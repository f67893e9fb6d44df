/*
 * Holds one list row's views: a title label and a content label under a RelativeLayout root, all
 * passed in by the caller. getRoot returns that root.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One row of the call data list on the level screen.
 */
public final class ItemLevelCallDataBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    public final TextView tvContent;
    public final TextView tvTitle;

    public ItemLevelCallDataBinding(@NonNull RelativeLayout root, TextView tvContent, TextView tvTitle) {
        this.root = root;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
