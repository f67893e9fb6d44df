package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views handed in by the screen that looks them up; see IntimacyDetailActivity.
 */
public final class IntimacyDetailItemBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final TextView date;
    public final TextView income;
    public final TextView intimacyText;
    public final TextView typeText;
    /**
     * The row root again, as the second handle the row is built with.
     */
    public final LinearLayoutCompat container;

    public IntimacyDetailItemBinding(LinearLayoutCompat rootView, TextView date, TextView income, TextView intimacyText, TextView typeText, LinearLayoutCompat container) {
        this.rootView = rootView;
        this.date = date;
        this.income = income;
        this.intimacyText = intimacyText;
        this.typeText = typeText;
        this.container = container;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
