/*
 * Binds a content block from a view already in the tree. The block has a RecyclerView, two action
 * rows each made of a label and an icon, a copy label, and two proportion labels. bind looks up
 * the eight views by id in a fixed order. It fails fast with a NullPointerException naming the
 * first id not found, and only then calls the private constructor. The root stays a plain View, so
 * the block binds whatever layout type holds it.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;

/** The invite records and share actions of the invite screen, bound inside its root. */
public final class LayoutInvitedContentBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, so bind never casts the root and cannot throw
     * ClassCastException.
     */
    public final View rootView;
    public final RecyclerView recyclerView;
    public final TextView tvActionFirst;
    public final ImageView ivActionFirst;
    public final TextView tvActionSecond;
    public final ImageView ivActionSecond;
    public final TextView tvCopyContent;
    public final TextView tvSpendProp;
    public final TextView tvIncomeProp;

    private LayoutInvitedContentBinding(View rootView, RecyclerView recyclerView, TextView tvActionFirst, ImageView ivActionFirst, TextView tvActionSecond, ImageView ivActionSecond, TextView tvCopyContent, TextView tvSpendProp, TextView tvIncomeProp) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvActionFirst = tvActionFirst;
        this.ivActionFirst = ivActionFirst;
        this.tvActionSecond = tvActionSecond;
        this.ivActionSecond = ivActionSecond;
        this.tvCopyContent = tvCopyContent;
        this.tvSpendProp = tvSpendProp;
        this.tvIncomeProp = tvIncomeProp;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LayoutInvitedContentBinding bind(View rootView) {
        // id is reassigned before each lookup, so every error message can use this one variable
        // for whichever view is absent.
        int id;
        id = R.id.recycler_view;
        // findViewById searches rootView and all its descendants; if an id appears more than once,
        // the first match in the traversal is returned.
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_action_first;
        TextView tvActionFirst = rootView.findViewById(id);
        if (tvActionFirst == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_action_first;
        ImageView ivActionFirst = rootView.findViewById(id);
        if (ivActionFirst == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_action_second;
        TextView tvActionSecond = rootView.findViewById(id);
        if (tvActionSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_action_second;
        ImageView ivActionSecond = rootView.findViewById(id);
        if (ivActionSecond == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_copy_content;
        TextView tvCopyContent = rootView.findViewById(id);
        if (tvCopyContent == null) {
            // Example: if tv_copy_content is absent, the first five lookups succeed and this sixth
            // check throws with that id's resource name.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_spend_prop;
        TextView tvSpendProp = rootView.findViewById(id);
        if (tvSpendProp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tv_income_prop;
        TextView tvIncomeProp = rootView.findViewById(id);
        if (tvIncomeProp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Arguments go to the constructor in the order the fields are declared, which is also the
        // lookup order.
        return new LayoutInvitedContentBinding(rootView, recyclerView, tvActionFirst, ivActionFirst, tvActionSecond, ivActionSecond, tvCopyContent, tvSpendProp, tvIncomeProp);
    }
}
