/*
 * Stand-in for the month wheel of the ycuwq DatePicker library (not served by the registry).
 */
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.widget.NumberPicker;

public class MonthPicker extends NumberPicker {

    public MonthPicker(Context context) {
        super(context);
        setMinValue(1);
        setMaxValue(12);
    }

    public void setSelectedMonth(int month, boolean smoothScroll) {
        setValue(month);
    }
}
