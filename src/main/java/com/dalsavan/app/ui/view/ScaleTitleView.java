/*
 * Pager title that shrinks toward mMinScale as it is left and grows back to full size as it is
 * entered, and swaps between two typefaces on selection. Both typefaces start as the default
 * normal style, so selection changes no typeface until setSelectTypeface or setNormalTypeface is
 * called.
 */
package com.dalsavan.app.ui.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScaleTitleView extends SimplePagerTitleView {

    private float mMinScale = 0.9f;
    private Typeface selectTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
    private Typeface normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);//normal状态字体
    public ScaleTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(selectTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(normalTypeface);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Linear from 1.0 at leavePercent 0 down to mMinScale at 1; with 0.9, half left gives 1 +
        // (0.9 - 1) * 0.5 = 0.95.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Inverse of onLeave: from mMinScale at enterPercent 0 up to 1.0 at 1, so 0.5 also gives
        // 0.95 and the leaving and entering titles meet midway.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    public Typeface getSelectTypeface() {
        return selectTypeface;
    }

    public Typeface getNormalTypeface() {
        return normalTypeface;
    }

    public void setSelectTypeface(Typeface type) {
        this.selectTypeface = type;
    }

    public void setNormalTypeface(Typeface type) {
        this.normalTypeface = type;
    }
}
