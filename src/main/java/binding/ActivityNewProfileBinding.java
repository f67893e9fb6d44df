package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;

/** The invite records and share actions of the invite screen, bound inside its root. */
public final class ActivityNewProfileBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView recyclerView;
    public final TextView tvActionFirst;
    public final ImageView ivActionFirst;
    public final TextView tvActionSecond;
    public final ImageView ivActionSecond;

    private ActivityNewProfileBinding(View rootView, RecyclerView recyclerView, TextView tvActionFirst, ImageView ivActionFirst, TextView tvActionSecond, ImageView ivActionSecond) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvActionFirst = tvActionFirst;
        this.ivActionFirst = ivActionFirst;
        this.tvActionSecond = tvActionSecond;
        this.ivActionSecond = ivActionSecond;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityNewProfileBinding bind(View rootView) {
        int id;
        id = R.id.recycler_view;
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
        return new ActivityNewProfileBinding(rootView, recyclerView, tvActionFirst, ivActionFirst, tvActionSecond, ivActionSecond);
    }
}
