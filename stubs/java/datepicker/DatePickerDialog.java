/*
 * Stand-in for the borax12 MaterialDateRangePicker dialog (com.borax12.materialdaterangepicker), which
 * the registry does not serve: picks a start date and then an end date with two platform date
 * pickers, within minDate..maxDate, and hands both to the OnDateSetListener. Only the members the
 * app calls are here; the day/year picker views of the library are not built, so they stay null.
 */
package datepicker;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    /** Receives the chosen range; months are zero-based, as in Calendar. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    /** A picker view of the library; refreshed with e() after a bound changes. */
    public interface PickerView {
        void e();
    }

    private OnDateSetListener dateSetListener;
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private Calendar minDate;
    private Calendar maxDate;
    private boolean highlightDisabled;
    private int selectionLimit;
    private boolean selectableRange;
    private boolean autoDismiss = true;
    private boolean readyToShow;

    public OnDateSetListener getDateSetListener() { return dateSetListener; }
    public void setDateSetListener(OnDateSetListener listener) { dateSetListener = listener; }
    public Calendar getStartCalendar() { return startCalendar; }
    public Calendar getEndCalendar() { return endCalendar; }
    public Calendar getMinDate() { return minDate; }
    public void setMinDate(Calendar calendar) { minDate = calendar; }
    public Calendar getMaxDate() { return maxDate; }
    public void setMaxDate(Calendar calendar) { maxDate = calendar; }
    public boolean isHighlightDisabled() { return highlightDisabled; }
    public void setHighlightDisabled(boolean disabled) { highlightDisabled = disabled; }
    public int getSelectionLimit() { return selectionLimit; }
    public void setSelectionLimit(int limit) { selectionLimit = limit; }
    public boolean isSelectableRange() { return selectableRange; }
    public void setSelectableRange(boolean range) { selectableRange = range; }
    public boolean isAutoDismiss() { return autoDismiss; }
    public void setAutoDismiss(boolean dismiss) { autoDismiss = dismiss; }
    public boolean isReadyToShow() { return readyToShow; }
    public void setReadyToShow(boolean ready) { readyToShow = ready; }
    public PickerView getDayPickerView() { return null; }
    public PickerView getYearPickerView() { return null; }

    /** The library builds its views here; the stand-in builds them in onCreateDialog. */
    public void prepare() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog start = new android.app.DatePickerDialog(getActivity(),
                (DatePicker view, int year, int month, int day) -> pickEnd(year, month, day),
                startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH));
        limit(start.getDatePicker());
        return start;
    }

    private void pickEnd(int year, int month, int day) {
        startCalendar.set(year, month, day);
        android.app.DatePickerDialog end = new android.app.DatePickerDialog(getActivity(),
                (DatePicker view, int yearEnd, int monthEnd, int dayEnd) -> {
                    endCalendar.set(yearEnd, monthEnd, dayEnd);
                    if (dateSetListener != null) {
                        dateSetListener.onDateSet(this, year, month, day, yearEnd, monthEnd, dayEnd);
                    }
                },
                endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                endCalendar.get(Calendar.DAY_OF_MONTH));
        limit(end.getDatePicker());
        end.getDatePicker().setMinDate(startCalendar.getTimeInMillis());
        end.show();
    }

    private void limit(DatePicker picker) {
        if (minDate != null) picker.setMinDate(minDate.getTimeInMillis());
        if (maxDate != null) picker.setMaxDate(maxDate.getTimeInMillis());
    }
}
