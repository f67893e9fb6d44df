/*
 * Runs one deferred list action on a day picker: kind 0 selects a stored position, while other
 * kinds store a new value and, when it drops to 0 from something other than 0 or 1, snap the
 * partly hidden top child to an edge over 250 ms.
 */
package datepicker.ui;

import android.util.Log;
import android.view.View;

import com.borax12.materialdaterangepicker.date.DayPickerView;

public final class DayPickerTask implements Runnable {
// 0 selects a list position, any other value handles a change of the scroll state
public final int kind;
public final DayPickerView pickerView;
/**
 * Not final: it stays 0 after the one-argument constructor unless it is assigned through this
 * public field before run.
 */
public int value;

public DayPickerTask(DayPickerView pickerView, int value) {
        this.kind = 0;
        this.pickerView = pickerView;
        this.value = value;
}

public DayPickerTask(DayPickerView pickerView) {
        this.kind = 1;
        this.pickerView = pickerView;
}

@Override
public final void run() {
        switch (this.kind) {
            case 0:
                this.pickerView.setSelection(this.value);
                break;
            default:
                DayPickerView dayPickerView = this.pickerView;
                int i = this.value;
                // g_2 always takes the new value; f is updated in every branch below too.
                dayPickerView.g_2 = i;
                if (Log.isLoggable("MonthFragment", 3)) {
                    Log.d("MonthFragment", "new scroll state: " + this.value + " old state: " + dayPickerView.f);
                }
                // Only a change to 0 from an f other than 0 or 1 reaches the snap; every other
                // case just stores the value.
                if (i != 0 || dayPickerView.f == 0 || dayPickerView.f == 1) {
                    dayPickerView.f = i;
                } else {
                    dayPickerView.f = i;
                    int i2 = 0;
                    View childAt;
                    // Skips children whose bottom is at or above 0, stopping at the first one
                    // still on screen.
                    for (childAt = dayPickerView.getChildAt(0); childAt != null && childAt.getBottom() <= 0; childAt = dayPickerView.getChildAt(i2)) {
                        i2++;
                    }
                    if (childAt != null) {
                        int firstVisiblePosition = dayPickerView.getFirstVisiblePosition();
                        int lastVisiblePosition = dayPickerView.getLastVisiblePosition();
                        // False when the first or last item is visible, so no snap happens at
                        // either end of the list.
                        boolean z = firstVisiblePosition != 0 && lastVisiblePosition != dayPickerView.getCount() + (-1);
                        int top = childAt.getTop();
                        int bottom = childAt.getBottom();
                        int height = dayPickerView.getHeight() / 2;
                        // snap the partly hidden first month to its nearer edge
                        if (!z || top >= -1) {
                            return;
                        }
                        // Example: view height 600 gives height 300; with top -120 and bottom 180
                        // the list scrolls by 180 past this child, but with bottom 400 it scrolls
                        // by -120 to align its top.
                        if (bottom > height) {
                            dayPickerView.smoothScrollBy(top, 250);
                            return;
                        } else {
                            dayPickerView.smoothScrollBy(bottom, 250);
                            return;
                        }
                    }
                    return;
                }
                break;
        }
}
}
