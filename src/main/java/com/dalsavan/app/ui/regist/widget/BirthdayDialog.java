/*
 * Shows a full-width date picker anchored to the bottom of the screen. The constructor captures
 * the default display. onCreate then inflates the layout, styles the picker's wheels and selects
 * the picker's current date again in each column. It hands confirm and cancel clicks to shared
 * handler classes and finally widens the window to the display width.
 */
package com.dalsavan.app.ui.regist.widget;

import app.handlers.TipsClickHandler;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalsavan.app.ui.mine.dialog.DispatchClickListener;
import com.dalsavan.common.R;
import com.dalsavan.common.UIUtils;
import com.ycuwq.datepicker.date.DatePicker;

public final class BirthdayDialog extends Dialog {

    public final Display display;
    public DatePicker datePicker;
    public BirthdayDialog$OnConfirmListener confirmListener;

    public BirthdayDialog(Context context) {
        super(context, R.style.DialogBottomAnimStyle);
        // Captured once here so onCreate can size the window to the display's width.
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalsavan.social.R.layout.dialog_birthday_layout);

        datePicker = findViewById(com.dalsavan.social.R.id.datePicker1);
        datePicker.setHalfVisibleItemCount(1);
        datePicker.setBackgroundColor(Color.TRANSPARENT);
        datePicker.setCurtainBorderColor(Color.TRANSPARENT);
        datePicker.setCurtainColor(Color.TRANSPARENT);
        datePicker.setSelectedItemTextColor(0xff333333);
        datePicker.setTextColor(0xff999999);

        // Row spacing is given in dp and converted to pixels for the current screen density.
        datePicker.setItemHeightSpace(UIUtils.dp2px(getContext(),20));

        datePicker.setBackgroundColor(Color.TRANSPARENT);
        // Reads the date the picker currently holds and selects it again in the year, month and
        // day columns, so each wheel shows that value as chosen.
        int year = datePicker.getYear(), month = datePicker.getMonth(), day = datePicker.getDay();
        datePicker.getYearPicker().setSelectedYear(year, true);
        datePicker.getMonthPicker().setSelectedMonth(month, true);
        datePicker.getDayPicker().setSelectedDay(day, true);

        TextView tvConfirm = findViewById(com.dalsavan.social.R.id.tvConfirm);
        TextView tvCancel = findViewById(com.dalsavan.social.R.id.tvCancel);
        // Confirm and cancel each get a shared click handler built from this dialog and an integer
        // selector.
        tvConfirm.setOnClickListener(new TipsClickHandler(this, 4));
        tvCancel.setOnClickListener(new DispatchClickListener(this, 2));
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.width = display.getWidth();   //宽度设置为全屏
        p.gravity = Gravity.BOTTOM;     //设置底部显示
        dialogWindow.setAttributes(p);  //设置生效
    }
}
