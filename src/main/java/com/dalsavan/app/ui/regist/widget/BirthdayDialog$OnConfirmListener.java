/*
 * Callback that receives the chosen year, month and day as three ints.
 */
package com.dalsavan.app.ui.regist.widget;

public interface BirthdayDialog$OnConfirmListener {
        void onConfirm(int year, int month, int day);
    }
