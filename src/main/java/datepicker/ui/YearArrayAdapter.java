/*
 * Renders each year row as a TextViewWithCircularIndicator in pickerView.f's accent color, and
 * flags the row whose text equals the year from pickerView.a.d(), also storing that view in
 * pickerView.e.
 */
package datepicker.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.borax12.materialdaterangepicker.date.TextViewWithCircularIndicator;
import com.borax12.materialdaterangepicker.date.YearPickerView;

import java.util.ArrayList;

public final class YearArrayAdapter extends ArrayAdapter {
    public final YearPickerView pickerView;
    public YearArrayAdapter(YearPickerView view, Activity activity, int resource, ArrayList arrayList) {
        super(activity, resource, arrayList);
        this.pickerView = view;
    }
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The cast throws ClassCastException unless the row resource inflates a
        // TextViewWithCircularIndicator.
        TextViewWithCircularIndicator textViewWithCircularIndicator = (TextViewWithCircularIndicator) super.getView(position, convertView, parent);
        textViewWithCircularIndicator.setAccentColor(this.pickerView.f);
        textViewWithCircularIndicator.requestLayout();
        // Integer.valueOf throws NumberFormatException if the row text is not a whole number.
        if (this.pickerView.a.d().year == Integer.valueOf(textViewWithCircularIndicator.getText().toString())) {
            textViewWithCircularIndicator.d = true;
            this.pickerView.e = textViewWithCircularIndicator;
        } else {
            // Recycled views may still hold true from another year, so d is cleared here.
            textViewWithCircularIndicator.d = false;
        }
        return textViewWithCircularIndicator;
    }
}
