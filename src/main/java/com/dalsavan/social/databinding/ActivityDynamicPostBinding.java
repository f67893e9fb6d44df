/*
 * Binds the post-writing screen's layout, activity_dynamic_post, to typed fields. Either inflate
 * overload builds the view tree and passes the root to bind, which finds each of the four required
 * children by id and throws NullPointerException with the resource name at the first one missing.
 * The private constructor runs only after every lookup has succeeded, so no field is ever null.
 */
package com.dalsavan.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.app.ui.view.ForceFocusEditText;
import com.dalsavan.social.R;

/** activity_dynamic_post: the views its screen binds. */
public final class ActivityDynamicPostBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts its argument to LinearLayout, so a different root type
     * throws ClassCastException.
     */
    public final LinearLayout rootView;
    public final ForceFocusEditText editText;
    public final TextView textCount;
    public final RecyclerView recyclerShoot;
    public final ImageView imageViewShoot;

    private ActivityDynamicPostBinding(LinearLayout rootView, ForceFocusEditText editText, TextView textCount, RecyclerView recyclerShoot, ImageView imageViewShoot) {
        this.rootView = rootView;
        this.editText = editText;
        this.textCount = textCount;
        this.recyclerShoot = recyclerShoot;
        this.imageViewShoot = imageViewShoot;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDynamicPostBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach leaves the root without layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ActivityDynamicPostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added by hand after inflating, so bind gets the layout root and not the
        // parent; a null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.activity_dynamic_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDynamicPostBinding bind(View rootView) {
        // Reused for each lookup so the thrown message names the id that failed.
        int id;
        id = R.id.edit_text;
        ForceFocusEditText editText = rootView.findViewById(id);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.text_count;
        TextView textCount = rootView.findViewById(id);
        if (textCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recycler_shoot;
        RecyclerView recyclerShoot = rootView.findViewById(id);
        if (recyclerShoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image_view_shoot;
        ImageView imageViewShoot = rootView.findViewById(id);
        if (imageViewShoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Only reached when all four children were found.
        return new ActivityDynamicPostBinding((LinearLayout) rootView, editText, textCount, recyclerShoot, imageViewShoot);
    }
}
