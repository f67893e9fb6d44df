/*
 * Binds the report dialog's layout. inflate builds the tree from R.layout.dialog_report and passes
 * it to bind, which finds the cancel button, the report button and the reason list by id and wraps
 * them. The constructor is private, so bind is the only way to get an instance. If any view is
 * absent, bind throws a NullPointerException naming the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalsavan.social.R;

/**
 * Binding for the report dialog: the list of reasons and its two buttons.
 */
public final class DialogReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final TextView reportBtn;

    @NonNull
    public final RecyclerView reportRecycler;

    private DialogReportBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
            @NonNull TextView reportBtn, @NonNull RecyclerView reportRecycler) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.reportBtn = reportBtn;
        this.reportRecycler = reportRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and adds the root itself only when asked; with attachToParent
        // true, a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReportBinding bind(@NonNull View rootView) {
        int id;
        // This is a labeled block. Each failed lookup breaks out with id still holding the id that
        // failed, so the code after the block can name it.
        missingId: {
            id = R.id.cancel_btn;
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.report_btn;
            TextView reportBtn = rootView.findViewById(id);
            if (reportBtn == null) {
                break missingId;
            }

            id = R.id.report_recycler;
            RecyclerView reportRecycler = rootView.findViewById(id);
            if (reportRecycler == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException here.
            return new DialogReportBinding((LinearLayout) rootView, cancelBtn, reportBtn, reportRecycler);
        }
        // Example: if report_btn is absent, cancel_btn passes, id is left at R.id.report_btn, and
        // the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
