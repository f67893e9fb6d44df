/*
 * Bottom-anchored, full-width dialog with two wheels for picking height and weight. The
 * constructor builds the label lists. onCreate binds each list to a wheel and sets each wheel's
 * starting row from the stored "figure" value, read as "height/weight" such as "170cm/60kg". Wheel
 * changes go through TypedHolder, so selectedHeight and selectedWeight follow the visible rows.
 */
package com.dalsavan.app.ui.regist.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.dispatch.StringUtils2;
import app.store.UserFileStore;
import app.adapter.ArrayWheelAdapter;

import com.dalsavan.app.ui.mine.FigureConfirmListener;
import com.dalsavan.app.ui.regist.widget.wheelview.WheelView;
import com.dalsavan.common.R;

import java.util.ArrayList;

public final class FigureDialog extends Dialog {

    public final Display display;
    public ArrayList heights = null;
    public ArrayList weights = null;
    public FigureConfirmListener confirmListener;
    public String selectedHeight;
    public String selectedWeight;

    public FigureDialog(Context context) {
        super(context, R.style.DialogBottomAnimStyle);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        heights = new ArrayList();
        weights = new ArrayList();
        // Heights run from 150 to 200 inclusive, 51 labels, so index 0 is "150cm" and index 20 is
        // "170cm".
        for (int i = 150; i < 201; i++) {
            heights.add(i + "cm");
        }
        // Weights run from 40 to 100 inclusive, 61 labels, so index 20 is "60kg".
        for (int i = 40; i < 101; i++) {
            weights.add(i + "kg");
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.dalsavan.social.R.layout.dialog_figure_layout);

        WheelView wheelViewHeight = findViewById(com.dalsavan.social.R.id.wheelView_height);
        WheelView wheelViewWeight = findViewById(com.dalsavan.social.R.id.wheelView_weight);

        TextView tvConfirm = findViewById(com.dalsavan.social.R.id.tvConfirm);
        TextView tvCancel = findViewById(com.dalsavan.social.R.id.tvCancel);

        wheelViewHeight.setLineSpacingMultiplier(4);
        wheelViewHeight.setItemsVisibleCount(3);
        tvConfirm.setOnClickListener(new ProfileDialogClickListener(this, 0));
        tvCancel.setOnClickListener(new ProfileDialogClickListener(this, 1));
        wheelViewHeight.setCyclic(false);
        wheelViewHeight.setGravity(Gravity.CENTER);
        wheelViewHeight.setDividerColor(Color.WHITE);
        wheelViewHeight.setAdapter(new ArrayWheelAdapter(heights));
        wheelViewHeight.setDividerType(WheelView.DividerType.WRAP);
        wheelViewHeight.setTextColorCenter(getContext().getResources().getColor(com.dalsavan.social.R.color.color_3));
        wheelViewHeight.setTextColorOut(getContext().getResources().getColor(com.dalsavan.social.R.color.color_9));

        // An empty argument makes getHeightIndex read the stored figure. For "170cm/60kg" this
        // picks index 20, "170cm"; with nothing stored it falls back to index 0, "150cm".
        selectedHeight = (String) heights.get(getHeightIndex(""));
        // Appending "/ " gives a two-part string with the selected label first, so the same index
        // is found again and the wheel starts on the selected height.
        wheelViewHeight.setCurrentItem(getHeightIndex(selectedHeight + "/ "));

        // Type 0 makes the listener write the picked label into selectedHeight.
        wheelViewHeight.setOnItemSelectedListener(new TypedHolder(this,0));


        wheelViewWeight.setLineSpacingMultiplier(10);
        wheelViewWeight.setItemsVisibleCount(3);
        wheelViewWeight.setCyclic(false);
        wheelViewWeight.setGravity(Gravity.CENTER);
        wheelViewWeight.setDividerType(WheelView.DividerType.WRAP);
        wheelViewWeight.setDividerColor(Color.WHITE);
        wheelViewWeight.setAdapter(new ArrayWheelAdapter(weights));
        // Half of 61 is 30, the "70kg" row; the stored-figure lookup just below sets the row
        // again.
        wheelViewWeight.setCurrentItem(weights.size() / 2);

        selectedWeight = (String)weights.get(getWeightIndex(""));
        // Prefixing " /" puts the selected label in the second split part, so getWeightIndex finds
        // its index; for "60kg" that is 20.
        wheelViewWeight.setCurrentItem(getWeightIndex(" /"+selectedWeight));

        wheelViewWeight.setTextColorCenter(getContext().getResources().getColor(com.dalsavan.social.R.color.color_3));
        wheelViewWeight.setTextColorOut(getContext().getResources().getColor(com.dalsavan.social.R.color.color_9));

        // Type 26 makes the listener write the picked label into selectedWeight.
        wheelViewWeight.setOnItemSelectedListener(new TypedHolder(this,26));


        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        p.width = display.getWidth();   //宽度设置为全屏
        p.gravity = Gravity.BOTTOM;     //设置底部显示
        dialogWindow.setAttributes(p);  //设置生效
    }





    /**
     * Returns the heights index for the first part of a "height/weight" string, and reads the
     * stored figure when the argument is empty. A missing value, a string without a slash or an
     * unmatched label yields 0.
     */
    public final int getHeightIndex(String value) {
        if (TextUtils.isEmpty(value))
            value = StringUtils2.getString(UserFileStore.Companion, "figure");

            if(TextUtils.isEmpty(value)) {
                return 0;
            }

        // String.split drops trailing empty parts, so "170cm/" has one part and returns 0, just
        // like "170cm".
        String[] fi = value.split("/");
        if(fi.length < 2)
        {
            return 0;
        }
        String figure_height = value.split("/")[0];


        for (int i = 0; i < heights.size(); i++) {
            if (((String) heights.get(i)).equals(figure_height)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same lookup as getHeightIndex but on the second part, so "170cm/60kg" gives index 20, the
     * "60kg" row.
     */
    public final int getWeightIndex(String value) {
        if (TextUtils.isEmpty(value))
            value = StringUtils2.getString(UserFileStore.Companion, "figure");

        if(TextUtils.isEmpty(value)) {
            return 0;
        }
        String[] fi = value.split("/");
        if(fi.length < 2)
        {
            return 0;
        }
        String Weight = value.split("/")[1];

        for (int i = 0; i < weights.size(); i++) {
            if (((String) weights.get(i)).equals(Weight)) {
                return i;
            }
        }
        return 0;
    }
}
