/*
 * Forwards points to monthView.c, lists ids 1 through monthView.q as virtual nodes, and fills each
 * node with a formatted date and a rectangle computed from monthView fields. A click on a node
 * calls monthView.f with its id. tempRect and tempCalendar are shared and overwritten on each
 * call.
 */
package datepicker.ui;

import accessibility.NodeInfoWrapper;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.borax12.materialdaterangepicker.R;
import com.borax12.materialdaterangepicker.date.MonthView;

import java.util.ArrayList;
import java.util.Calendar;

import widget.VirtualViewAccessibilityHelper;

// Exposes each day cell of the month grid as a virtual accessibility node.
public final class MonthAccessHelper extends VirtualViewAccessibilityHelper {
    public final Rect tempRect = new Rect();
    public final Calendar tempCalendar = Calendar.getInstance();
    public final MonthView monthView;

    /**
     * The superclass gets view, while every grid lookup below reads host.
     */
    public MonthAccessHelper(MonthView host, MonthView view) {
        super(view);
        monthView = host;
    }
    @Override
    public final int getVirtualViewAt(float x, float y) {
        int day = monthView.c(x, y);
        // Any negative result is reported as Integer.MIN_VALUE; 0 and above pass through
        // unchanged.
        if (day >= 0) {
            return day;
        }
        return Integer.MIN_VALUE;
    }
    @Override
    public final void getVisibleVirtualViews(final ArrayList arrayList) {
        // Ids start at 1 and are used as the day of month in getItemDescription; none are added
        // when q is 0 or less.
        for (int i = 1; i <= monthView.q; i++) {
            arrayList.add(i);
        }
    }
    @Override
    public final boolean performActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        switch (action) {
            case AccessibilityNodeInfo.ACTION_CLICK:
                monthView.f(virtualViewId);
                return true;
            default:
                return false;
        }
    }
    @Override
    public final void populateEventForVirtualView(AccessibilityEvent event, int virtualViewId) {
        event.setContentDescription(getItemDescription(virtualViewId));
    }
    @Override
    public final void populateNodeForVirtualView(final int virtualViewId, final NodeInfoWrapper node) {
        final MonthView view = monthView;
        int height = view.getMonthHeaderSize();
        int width = view.k;
        int width2 = view.j / view.p;
        // Example: with b() returning 3 and p of 7, id 5 gives offset 7, so x is 0 and y is one k
        // plus the header size.
        int dayOffset = virtualViewId + (view.b() - 1);
        int x = dayOffset % view.p * width2;
        // Integer division picks the row before the multiply.
        int y = (int) ((dayOffset / view.p) * width + height);
        tempRect.set(x, y, x + width2, width + y);
        node.setContentDescription(getItemDescription(virtualViewId));
        node.setBoundsInParent(tempRect);
        node.addAction(AccessibilityNodeInfo.ACTION_CLICK);
        if (virtualViewId == monthView.m) {
            node.info.setSelected(true);
        }
    }
    public final CharSequence getItemDescription(int virtualViewId) {
        final int n = monthView.i;
        final int h = monthView.h;
        // Calendar.set takes i as year, h as month and the id as day; other fields keep whatever
        // the shared calendar last held.
        tempCalendar.set(n, h, virtualViewId);
        String s = "dd MMMM yyyy";
        final CharSequence format = DateFormat.format(s, tempCalendar.getTimeInMillis());
        // The id matching m gets the formatted date wrapped in the range_item_is_selected string.
        if (virtualViewId == monthView.m) {
            return monthView.getContext().getString(R.string.range_item_is_selected, new Object[] { format });
        }
        return format;
    }
}
