/*
 * Holds views that have already been found and only hands them back. Nothing here inflates a
 * layout or looks views up, so the caller must build it with the LinearLayout root, the
 * RadioGroup, the three RadioButtons and the RecyclerView.
 */
package layoutbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** activity_dynamic: the three post tabs and the list of posts. */
public final class ActivityDynamicBinding implements ViewBinding {
    /**
     * getRoot returns this field; none of the fields is checked for null.
     */
    public final LinearLayout root;
    public final RadioGroup radioGroup;
    public final RecyclerView rvList;
    public final RadioButton tab1;
    public final RadioButton tab2;
    public final RadioButton tab3;

    public ActivityDynamicBinding(LinearLayout root, RadioGroup radioGroup, RecyclerView rvList,
            RadioButton tab1, RadioButton tab2, RadioButton tab3) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.rvList = rvList;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
