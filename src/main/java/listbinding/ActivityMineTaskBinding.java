/*
 * A plain holder: the constructor copies the root layout and the three views into final fields,
 * and getRoot returns that root as ViewBinding requires.
 */
package listbinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.BroadcastView;
import com.youth.banner.Banner;

/**
 * The task list screen: banner, broadcast line and the task list.
 */
public final class ActivityMineTaskBinding implements ViewBinding {
    /**
     * Stored as passed; this class never reads it.
     */
    public final int variant;
    @NonNull
    public final LinearLayout root;

    public final Banner bannerView;
    public final BroadcastView broadcastView;
    public final RecyclerView recyclerView;

    public ActivityMineTaskBinding(@NonNull LinearLayout root, Banner bannerView, BroadcastView broadcastView, RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.bannerView = bannerView;
        this.broadcastView = broadcastView;
        this.recyclerView = recyclerView;
    }

    /**
     * The covariant return gives callers the LinearLayout type without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
