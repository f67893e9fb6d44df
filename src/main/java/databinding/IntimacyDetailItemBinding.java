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
    public final TextView dateTv;
    public final TextView incomeTv;
    public final TextView intimacyTv;
    public final TextView typeTv;
    public final LinearLayoutCompat linearLayoutCompat;

    public IntimacyDetailItemBinding(LinearLayoutCompat rootView, TextView dateTv, TextView incomeTv, TextView intimacyTv, TextView typeTv, LinearLayoutCompat linearLayoutCompat) {
        this.rootView = rootView;
        this.dateTv = dateTv;
        this.incomeTv = incomeTv;
        this.intimacyTv = intimacyTv;
        this.typeTv = typeTv;
        this.linearLayoutCompat = linearLayoutCompat;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
