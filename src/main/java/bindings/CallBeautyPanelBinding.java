/*
 * Binds the beauty panel of a call screen. inflate builds R.layout.layout_calling and hands its
 * root to bind, which looks up six views by id through ViewFinder.findChildViewById and wraps them
 * together with the root. The lookups run in a fixed order inside a labeled block. The first one
 * that returns null breaks out, and the code after the block throws a NullPointerException naming
 * that id. getRoot returns the root as a plain View, so the root is never cast to a layout type.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.dalsavan.app.ui.view.AnimationButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dalsavan.social.R;
import views.ViewFinder;

/**
 * The beauty panel of the in-call stage (inside layout_calling): the face and filter tabs, the item list, the strength slider and the reset button.
 */
public final class CallBeautyPanelBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AnimationButton resetButton;

    @NonNull
    public final ConstraintLayout faceBeautyLayout;

    @NonNull
    public final RecyclerView faceRecycler;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextView faceTab;

    @NonNull
    public final TextView filterTab;

    public CallBeautyPanelBinding(@NonNull View rootView, @NonNull AnimationButton resetButton, @NonNull ConstraintLayout faceBeautyLayout, @NonNull RecyclerView faceRecycler, @NonNull AppCompatSeekBar seekBar, @NonNull TextView faceTab, @NonNull TextView filterTab) {
        this.rootView = rootView;
        this.resetButton = resetButton;
        this.faceBeautyLayout = faceBeautyLayout;
        this.faceRecycler = faceRecycler;
        this.seekBar = seekBar;
        this.faceTab = faceTab;
        this.filterTab = filterTab;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): the tree is built detached and nothing is added
     * to a parent.
     */
    @NonNull
    public static CallBeautyPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CallBeautyPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root itself only when attachToParent is true; in that
        // case parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.layout_calling, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallBeautyPanelBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Each break skips the return below, so control reaching the end of the block means a view
        // was not found.
        missingId: {
            id = R.id.btn_reset;
            AnimationButton resetButton = ViewFinder.findChildViewById(id, rootView);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.face_beauty_layout;
            ConstraintLayout faceBeautyLayout = ViewFinder.findChildViewById(id, rootView);
            if (faceBeautyLayout == null) {
                break missingId;
            }

            id = R.id.face_recycler;
            RecyclerView faceRecycler = ViewFinder.findChildViewById(id, rootView);
            if (faceRecycler == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            AppCompatSeekBar seekBar = ViewFinder.findChildViewById(id, rootView);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tv_face;
            TextView faceTab = ViewFinder.findChildViewById(id, rootView);
            if (faceTab == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            TextView filterTab = ViewFinder.findChildViewById(id, rootView);
            if (filterTab == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, so every field of the new
            // binding is set.
            return new CallBeautyPanelBinding((View) rootView, resetButton, faceBeautyLayout, faceRecycler, seekBar, faceTab, filterTab);
        }
        // Example: if seek_bar is absent, the first three lookups pass, id is left at
        // R.id.seek_bar, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
