/*
 * Holds a year, a zero-based month and a day of month, read from a Calendar for now, a millisecond
 * time or a given Calendar, or taken as given.
 */
package datepicker.ui;

import java.util.Calendar;

public final class SimpleDate {
    public int year;
    public int month;
    public int day;
    public Calendar calendar;

    public SimpleDate() {
        // calendar is always null in a constructor, so each instance builds a Calendar in the
        // default zone.
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar fields 2, 1 and 5 are MONTH, YEAR and DAY_OF_MONTH.
        this.month = this.calendar.get(2);
        this.year = this.calendar.get(1);
        this.day = this.calendar.get(5);
    }

    /**
     * Reuses this instance's Calendar, creating it first for instances built from a Calendar or
     * three ints.
     */
    public final void setTime(long timeInMillis) {
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        this.calendar.setTimeInMillis(timeInMillis);
        this.month = this.calendar.get(2);
        this.year = this.calendar.get(1);
        this.day = this.calendar.get(5);
    }

    public SimpleDate(long timeInMillis) {
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        this.calendar.setTimeInMillis(timeInMillis);
        this.month = this.calendar.get(2);
        this.year = this.calendar.get(1);
        this.day = this.calendar.get(5);
    }

    /**
     * Copies the three fields and leaves calendar null.
     */
    public SimpleDate(Calendar cal) {
        this.year = cal.get(1);
        this.month = cal.get(2);
        this.day = cal.get(5);
    }

    /**
     * Values are stored unchecked.
     */
    public SimpleDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
