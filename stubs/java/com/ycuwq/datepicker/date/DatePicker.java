/*
 * Stand-in for the date picker of the ycuwq DatePicker library (com.ycuwq.datepicker:datepicker),
 * which the registry does not serve: three number wheels (year, month, day) side by side, starting
 * on today's date, with only the members the app calls.
 */
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePicker extends LinearLayout {
    private final YearPicker yearPicker;
    private final MonthPicker monthPicker;
    private final DayPicker dayPicker;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Calendar today = Calendar.getInstance();
        yearPicker = new YearPicker(context);
        monthPicker = new MonthPicker(context);
        dayPicker = new DayPicker(context);
        yearPicker.setSelectedYear(today.get(Calendar.YEAR), false);
        monthPicker.setSelectedMonth(today.get(Calendar.MONTH) + 1, false);
        dayPicker.setSelectedDay(today.get(Calendar.DAY_OF_MONTH), false);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(yearPicker, params);
        addView(monthPicker, new LayoutParams(params));
        addView(dayPicker, new LayoutParams(params));
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dayPicker.setMonth(newVal, monthPicker.getValue()));
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> dayPicker.setMonth(yearPicker.getValue(), newVal));
        dayPicker.setMonth(yearPicker.getValue(), monthPicker.getValue());
    }

    public YearPicker getYearPicker() {
        return yearPicker;
    }

    public MonthPicker getMonthPicker() {
        return monthPicker;
    }

    public DayPicker getDayPicker() {
        return dayPicker;
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    /** 1 to 12. */
    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    /** How many items show above and below the selected one. */
    public void setHalfVisibleItemCount(int count) {
    }

    /**
     * Empty here, as are the curtain color and item height setters, unlike the library's, which
     * restyle the wheels.
     */
    public void setCurtainBorderColor(int color) {
    }

    public void setCurtainColor(int color) {
    }

    /**
     * Colors every item of the three wheels, not only the selected one as the library does.
     */
    public void setSelectedItemTextColor(int color) {
        yearPicker.setTextColor(color);
        monthPicker.setTextColor(color);
        dayPicker.setTextColor(color);
    }

    /**
     * Empty here, where the library colors the unselected items.
     */
    public void setTextColor(int color) {
    }

    public void setItemHeightSpace(int space) {
    }
}
