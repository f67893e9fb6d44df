/*
 * Stand-in for the day wheel of the ycuwq DatePicker library (not served by the registry): its
 * range follows the year and month picked beside it.
 */
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DayPicker extends NumberPicker {

    public DayPicker(Context context) {
        super(context);
        setMinValue(1);
        setMaxValue(31);
    }

    public void setMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setSelectedDay(int day, boolean smoothScroll) {
        setValue(day);
    }
}
