/*
 * Binds a LinearLayout root and four TextViews that bind finds under it by resource ID. bind
 * either builds the binding or throws, naming the first ID it could not find; the constructor only
 * stores the views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;

import views.ViewFinder;

public final class WithdrawItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout container;

    public final TextView tvDeduct;

    public final TextView tvId;

    public final TextView tvPaid;

    public final TextView tvWithdraw;

    public WithdrawItemBinding(LinearLayout rootView, LinearLayout container,
                         TextView tvDeduct,
                         TextView tvId, TextView tvPaid, TextView tvWithdraw) {
        this.rootView = rootView;
        this.container = container;
        this.tvDeduct = tvDeduct;
        this.tvId = tvId;
        this.tvPaid = tvPaid;
        this.tvWithdraw = tvWithdraw;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static WithdrawItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root is cast directly, so a view that is not a LinearLayout fails here with a
            // ClassCastException before any lookup.
            LinearLayout container = (LinearLayout) rootView;

            // Lookups run in the order tv_deduct, tv_id, tv_paid, tv_withdraw; a null result
            // breaks out of the block with id set, so only the first missing view is reported.
            TextView tvDeduct = (TextView) ViewFinder.findChildById(R.id.tv_deduct, rootView);
            if (tvDeduct == null) {
                id = R.id.tv_deduct;
                break missingId;
            }

            TextView inId = (TextView) ViewFinder.findChildById(R.id.tv_id, rootView);
            if (inId == null) {
                id = R.id.tv_id;
                break missingId;
            }

            TextView tvPaid = (TextView) ViewFinder.findChildById(R.id.tv_paid, rootView);
            if (tvPaid == null) {
                id = R.id.tv_paid;
                break missingId;
            }

            TextView tvWithdraw = (TextView) ViewFinder.findChildById(R.id.tv_withdraw, rootView);
            if (tvWithdraw == null) {
                id = R.id.tv_withdraw;
                break missingId;
            }

            // The root is passed as both rootView and container, so container is the root itself,
            // not a child.
            return new WithdrawItemBinding(container, container, tvDeduct, inId, tvPaid, tvWithdraw);
        }
        // Reached only through a break; turns the numeric ID into its resource name for the
        // exception message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
