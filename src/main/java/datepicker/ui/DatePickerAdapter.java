/*
 * Makes a final adapter type that hands its context and controller unchanged to the superclass
 * constructor.
 */
package datepicker.ui;

import android.content.Context;

import com.borax12.materialdaterangepicker.date.DatePickerController;
import com.borax12.materialdaterangepicker.date.a_2;

public final class DatePickerAdapter extends a_2 {

    public DatePickerAdapter(Context context, DatePickerController controller) {
        super(context, controller);
    }
}
