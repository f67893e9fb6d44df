/*
 * Holds final references to three text views and two plain Views under a LinearLayout root, set
 * once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One call price row: base price, ratio and reward.
 */
public final class ItemCallPriceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    public final TextView baseTv;
    public final TextView rationTv;
    public final TextView rewardTv;
    public final View viewLeft;
    public final View viewRight;

    public ItemCallPriceBinding(@NonNull LinearLayout root, TextView baseTv, TextView rationTv, TextView rewardTv, View viewLeft, View viewRight) {
        this.root = root;
        this.baseTv = baseTv;
        this.rationTv = rationTv;
        this.rewardTv = rewardTv;
        this.viewLeft = viewLeft;
        this.viewRight = viewRight;
    }

    /**
     * Returns the same root field, typed as LinearLayout so no cast is needed.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
