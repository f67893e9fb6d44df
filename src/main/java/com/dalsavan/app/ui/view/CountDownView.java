/*
 * Shows a countdown as hour, minute and second text views split by two colon views, built in code
 * inside a centered horizontal row. startCountDown replaces any running PackCountDownTimer, which
 * writes the split time to the views when created and on each tick and forwards ticks and the
 * finish to an optional OnTickListener. The public setters restyle digits and colons separately.
 * When the view leaves the window it shows 00, fires onFinish, cancels the timer and drops the
 * listener.
 */
package com.dalsavan.app.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsavan.common.TimeUtils;

/**
 * 倒计时控件
 */
public class CountDownView extends LinearLayout {

    /**
     * The running timer, or null when none; startCountDown and stopCountDown together keep at most
     * one alive.
     */
    private PackCountDownTimer packCountDownTimer;
    private TextView tv_hour;
    private TextView tv_colon1;
    private TextView tv_minute;
    private TextView tv_colon2;
    private TextView tv_second;
    private OnTickListener listener;

    public CountDownView(@NonNull Context context) {
        super(context);
        initializeView(context);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public CountDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    private void initializeView(Context context) {
        //设置LayoutParams
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Centers each child inside its slot, while setGravity centers the whole group within this
        // view.
        params.gravity = Gravity.CENTER;
        setGravity(Gravity.CENTER);

        //初始化控件
        tv_hour = new TextView(context);
        tv_colon1 = new TextView(context);
        tv_minute = new TextView(context);
        tv_colon2 = new TextView(context);
        tv_second = new TextView(context);

        tv_hour.setGravity(Gravity.CENTER);
        tv_minute.setGravity(Gravity.CENTER);
        tv_second.setGravity(Gravity.CENTER);

        //添加控件
        addView(tv_hour, params);
        addView(tv_colon1, params);
        addView(tv_minute, params);
        addView(tv_colon2, params);
        addView(tv_second, params);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // onFinish is called directly so the digits read 00 and the listener hears finish before
        // it is removed, since CountDownTimer.cancel does not call onFinish.
        if (packCountDownTimer != null) packCountDownTimer.onFinish();
        stopCountDown();
        setOnTickListener(null);
    }

    public class PackCountDownTimer extends CountDownTimer {

        public PackCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Shows the starting time at once instead of waiting for the first tick; indexing 0 to
            // 2 needs splitHourMinuteSecond to return at least three strings, used as hour, minute
            // and second, and the colons get their text only here.
            if (tv_hour != null) {
                String[] timeTxt = TimeUtils.splitHourMinuteSecond(millisInFuture);
                tv_hour.setText(timeTxt[0]);
                tv_minute.setText(timeTxt[1]);
                tv_second.setText(timeTxt[2]);
                tv_colon1.setText(":");
                tv_colon2.setText(":");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Checking tv_hour alone covers all five views, because initializeView creates them
            // together.
            if (tv_hour != null) {
                String[] timeTxt = TimeUtils.splitHourMinuteSecond(millisUntilFinished);
                tv_hour.setText(timeTxt[0]);
                tv_minute.setText(timeTxt[1]);
                tv_second.setText(timeTxt[2]);
            }
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            if (tv_hour != null) {
                tv_hour.setText("00");
                tv_minute.setText("00");
                tv_second.setText("00");
            }
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    //****************************** 提示:以下 public 方法可供调用设置属性 ******************************//

    //【开始倒计时 : 参数说明：millisInFuture：倒计时总计时(单位毫秒)    countDownInterval：表示间隔】
    public void startCountDown(long millisInFuture, long countDownInterval) {
        // Stopping first means a second call restarts from the new duration instead of leaving two
        // timers writing to the same views; for example 90000 with 1000 ticks roughly once a
        // second for 90 seconds.
        stopCountDown();
        packCountDownTimer = new PackCountDownTimer(millisInFuture, countDownInterval);
        packCountDownTimer.start();
    }

    //【停止倒计时】
    public void stopCountDown() {
        if (packCountDownTimer != null) {
            packCountDownTimer.cancel();
            // Nulling the field lets onDetachedFromWindow skip its onFinish call when no timer is
            // running.
            packCountDownTimer = null;
        }
    }

    //【设置TextView背景样式】
    public void setTextBg(int resId) {
        // Only the three digit views change; the colons keep their background because they have
        // separate setters for size and color and none for background.
        if (tv_hour != null) {
            tv_hour.setBackgroundResource(resId);
            tv_minute.setBackgroundResource(resId);
            tv_second.setBackgroundResource(resId);
        }
    }

    //【设置 Time Text Size】
    public void setTextSize(float size) {
        if (tv_hour != null) {
            tv_hour.setTextSize(size);
            tv_minute.setTextSize(size);
            tv_second.setTextSize(size);
        }
    }

    //【设置 Colon(冒号)的 Size】
    public void setTextColonSize(float size) {
        if (tv_colon1 != null) {
            tv_colon1.setTextSize(size);
            tv_colon2.setTextSize(size);
        }
    }

    //【设置 Time Text Color】
    public void setTextColor(int color) {
        if (tv_hour != null) {
            tv_hour.setTextColor(color);
            tv_minute.setTextColor(color);
            tv_second.setTextColor(color);
        }
    }

    //【设置 Colon(冒号)的 Color】
    public void setTextColonColor(int color) {
        if (tv_colon1 != null) {
            tv_colon1.setTextColor(color);
            tv_colon2.setTextColor(color);
        }
    }

    //【设置 两个冒号的左右间距】
    public void setTextColonMargin() {
        if (tv_colon1 != null) {
            // Copies the shared params, so the new margins apply only to the colons and not to the
            // digit views still holding the original object.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    (LinearLayout.LayoutParams) tv_colon1.getLayoutParams());
            // Margins are raw pixels: 5 left, 0 top, 5 right, 5 bottom.
            linearParams.setMargins(5, 0, 5, 5);
            tv_colon1.setLayoutParams(linearParams);
            tv_colon2.setLayoutParams(linearParams);
        }
    }

    //【设置倒计时监听】
    public void setOnTickListener(OnTickListener listener) {
        this.listener = listener;
    }

    /**
     * Mirrors CountDownTimer's callbacks; onTick receives the remaining milliseconds.
     */
    public interface OnTickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

}
