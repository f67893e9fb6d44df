/*
 * Handles clicks on the level screen by kind: 0 closes the activity, 1 and 2 open
 * CallDurationActivity with that number as its "type" extra, and any other kind opens a date range
 * picker. The picker starts and ends at today, spans from five years back to now, and on a choice
 * calls requestLevelInfo on the activity with the start and end dates as text.
 */
package app.ui.level

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.mine.CallDurationActivity
import com.dalsavan.app.ui.mine.level.LevelActivity
import datepicker.DatePickerDialog
import java.util.Calendar
import java.util.Locale

class LevelClickListener(private val activity: LevelActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val intent = Intent(activity, CallDurationActivity::class.java)
                intent.putExtra("type", 1)
                activity.startActivity(intent)
            }
            2 -> {
                val intent2 = Intent(activity, CallDurationActivity::class.java)
                intent2.putExtra("type", 2)
                activity.startActivity(intent2)
            }
            else -> {
                // Only today's year, month and day are read from this calendar.
                val calendar = Calendar.getInstance(Locale.ENGLISH)
                // The chosen range is requested as yyyy/MM/dd, as the first load (months are zero-based).
                val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day, yearEnd, monthEnd, dayEnd ->
                    activity.requestLevelInfo(
                        String.format(Locale.ENGLISH, "%d/%02d/%02d", year, month + 1, day),
                        String.format(Locale.ENGLISH, "%d/%02d/%02d", yearEnd, monthEnd + 1, dayEnd)
                    )
                }
                // Both ends of the range start at today.
                val thisYear = calendar[Calendar.YEAR]
                val thisMonth = calendar[Calendar.MONTH]
                val today = calendar[Calendar.DAY_OF_MONTH]
                val newInstance = DatePickerDialog()
                newInstance.dateSetListener = dateSetListener
                val startCalendar = newInstance.startCalendar
                startCalendar[Calendar.YEAR] = thisYear
                startCalendar[Calendar.MONTH] = thisMonth
                startCalendar[Calendar.DAY_OF_MONTH] = today
                val endCalendar = newInstance.endCalendar
                endCalendar[Calendar.YEAR] = thisYear
                endCalendar[Calendar.MONTH] = thisMonth
                endCalendar[Calendar.DAY_OF_MONTH] = today
                // Turns on range selection and turns off auto-dismiss; selectionLimit is passed
                // through as -1.
                newInstance.isHighlightDisabled = false
                newInstance.selectionLimit = -1
                newInstance.isSelectableRange = true
                newInstance.isAutoDismiss = false
                // minDate comes from a fresh default-locale calendar moved back five years, so the
                // earliest selectable day is the same calendar day five years earlier.
                Calendar.getInstance().apply {
                    add(Calendar.YEAR, -5)
                    newInstance.minDate = this
                }
                val dayPickerView = newInstance.dayPickerView
                val yearPickerView = newInstance.yearPickerView
                // e() is called on both picker views after each limit change, and only when both
                // are non-null.
                if (dayPickerView != null && yearPickerView != null) {
                    dayPickerView.e()
                    yearPickerView.e()
                }
                // maxDate is the current moment, the upper end of the selectable span.
                val maxCalendar = Calendar.getInstance()
                newInstance.maxDate = maxCalendar
                val dayPickerView2 = newInstance.dayPickerView
                val yearPickerView3 = newInstance.yearPickerView
                if (dayPickerView2 != null && yearPickerView3 != null) {
                    dayPickerView2.e()
                    yearPickerView3.e()
                }
                // The dialog is marked ready and prepared before show, which uses the activity's
                // framework fragment manager, not a support one.
                newInstance.isReadyToShow = true
                newInstance.prepare()
                newInstance.show(activity.getFragmentManager(), "Datepickerdialog")
            }
        }
    }
}
