/*
 * Stand-in for the year wheel of the ycuwq DatePicker library (not served by the registry).
 */
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;

public class YearPicker extends NumberPicker {

    public YearPicker(Context context) {
        super(context);
        setMinValue(1900);
        setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
    }

    public void setSelectedYear(int year, boolean smoothScroll) {
        setValue(year);
    }
}
