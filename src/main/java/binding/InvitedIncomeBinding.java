/*
 * Binds one table row from a view that is already inflated. bind casts the root to LinearLayout,
 * then finds the four labels by id in order. It throws a NullPointerException naming the first one
 * missing, and only then calls the private constructor, so every instance holds all four labels.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;

/** One row of the invite income table (layout item_invited_income). */
public final class InvitedIncomeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout itemLayout;
    public final TextView tvId;
    public final TextView tvWithdraw;
    public final TextView tvDeduct;
    public final TextView tvPaid;

    private InvitedIncomeBinding(LinearLayout rootView, LinearLayout itemLayout, TextView tvId, TextView tvWithdraw, TextView tvDeduct, TextView tvPaid) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.tvId = tvId;
        this.tvWithdraw = tvWithdraw;
        this.tvDeduct = tvDeduct;
        this.tvPaid = tvPaid;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InvitedIncomeBinding bind(View rootView) {
        int id;
        // itemLayout is the root itself cast to LinearLayout, so rootView and itemLayout always
        // refer to the same view. A root that is not a LinearLayout throws ClassCastException
        // before any lookup.
        LinearLayout itemLayout = (LinearLayout) rootView;
        id = R.id.tv_id;
        // findViewById searches the root and its descendants, so a label nested deeper in the row
        // is still found.
        TextView tvId = rootView.findViewById(id);
        if (tvId == null) {
            // getResourceName turns the int id into its full package:type/name form for the
            // message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_withdraw;
        TextView tvWithdraw = rootView.findViewById(id);
        if (tvWithdraw == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_deduct;
        TextView tvDeduct = rootView.findViewById(id);
        if (tvDeduct == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_paid;
        TextView tvPaid = rootView.findViewById(id);
        if (tvPaid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new InvitedIncomeBinding((LinearLayout) rootView, itemLayout, tvId, tvWithdraw, tvDeduct, tvPaid);
    }
}
