/*
 * Finds five required child views under a given root and keeps them, with the root, in final
 * fields. bind is the only way to get an instance, since the constructor is private. It looks the
 * views up one after another and either returns a complete binding or throws before any binding
 * exists.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;

/** The header of the invite page (layout header_invited), bound inside its root. */
public final class HeaderInvitedBinding implements ViewBinding {
    /**
     * The View passed to bind, kept unchanged; unlike the children, its subclass is never checked.
     */
    public final View rootView;
    public final TextView tvCode;
    public final TextView tvAction;
    public final ConstraintLayout clActionFirst;
    public final ConstraintLayout clActionSecond;
    public final ConstraintLayout clActionThird;

    private HeaderInvitedBinding(View rootView, TextView tvCode, TextView tvAction, ConstraintLayout clActionFirst, ConstraintLayout clActionSecond, ConstraintLayout clActionThird) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvAction = tvAction;
        this.clActionFirst = clActionFirst;
        this.clActionSecond = clActionSecond;
        this.clActionThird = clActionThird;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static HeaderInvitedBinding bind(View rootView) {
        // Reassigned before each lookup so that, when a check fails, it still holds the id that
        // was just searched for.
        int id;
        id = R.id.tv_code;
        TextView tvCode = rootView.findViewById(id);
        if (tvCode == null) {
            // getResourceName turns the int id into its full package:id/name form, so the message
            // reads Missing required view with ID: <package>:id/tv_code rather than a bare number.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_action;
        TextView tvAction = rootView.findViewById(id);
        if (tvAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cl_action_first;
        ConstraintLayout clActionFirst = rootView.findViewById(id);
        if (clActionFirst == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cl_action_second;
        ConstraintLayout clActionSecond = rootView.findViewById(id);
        if (clActionSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.cl_action_third;
        ConstraintLayout clActionThird = rootView.findViewById(id);
        if (clActionThird == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all five lookups returned non-null.
        return new HeaderInvitedBinding(rootView, tvCode, tvAction, clActionFirst, clActionSecond, clActionThird);
    }
}
