/*
 * Binds the activity_invited layout: inflate builds the view tree and passes it to bind, which
 * finds six required views by id and only then calls the private constructor, so every instance
 * holds non-null references to all of them. A missing view stops binding with a
 * NullPointerException naming that view's resource, checked in field order from the title to the
 * empty image.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;

/** The invite page of InvitedActivity: title bar, scrolling content (header_invited and layout_invited_content) and empty state. */
public final class ActivityInvitedBinding implements ViewBinding {
    public final View rootView;
    public final TextView tvTitle;
    public final ImageView ivBack;
    public final TextView btnAction;
    public final LinearLayout llAction;
    public final NestedScrollView scrollView;
    public final ImageView ivEmpty;

    private ActivityInvitedBinding(View rootView, TextView tvTitle, ImageView ivBack, TextView btnAction, LinearLayout llAction, NestedScrollView scrollView, ImageView ivEmpty) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.ivBack = ivBack;
        this.btnAction = btnAction;
        this.llAction = llAction;
        this.scrollView = scrollView;
        this.ivEmpty = ivEmpty;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityInvitedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and adding afterwards keeps the parent's layout params on the
     * root; attachToParent true with a null parent throws at addView.
     */
    public static ActivityInvitedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_invited, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses findViewById on the root, which also matches the root itself; a null rootView fails at
     * the first lookup rather than with a named message.
     */
    public static ActivityInvitedBinding bind(View rootView) {
        // Reassigned before each lookup so the error message reports the id being searched; for
        // example, if both btn_action and ll_action are absent, only btn_action is named.
        int id;
        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_back;
        ImageView ivBack = rootView.findViewById(id);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.btn_action;
        TextView btnAction = rootView.findViewById(id);
        if (btnAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ll_action;
        LinearLayout llAction = rootView.findViewById(id);
        if (llAction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.scroll_view;
        NestedScrollView scrollView = rootView.findViewById(id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.iv_empty;
        ImageView ivEmpty = rootView.findViewById(id);
        if (ivEmpty == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all six lookups succeeded.
        return new ActivityInvitedBinding(rootView, tvTitle, ivBack, btnAction, llAction, scrollView, ivEmpty);
    }
}
