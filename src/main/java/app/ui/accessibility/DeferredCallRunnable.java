/*
 * Packs one of five deferred calls into a Runnable. kind picks the call, and target, value and
 * argument are cast to whatever that call needs, so a mismatched object throws ClassCastException
 * when run. Kinds 0 to 3 each have their own case, and every other kind falls to the notification
 * call.
 */
package app.ui.accessibility;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredCallRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;
    public final Object argument;

    public DeferredCallRunnable(Object target, int value, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.argument = argument;
    }

    /**
     * Has the same field types as the first constructor and is told apart from it only by
     * parameter order.
     */
    public DeferredCallRunnable(Object argument, Object target, int value, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes kind to 0, the bottom-sheet case.
     */
    public DeferredCallRunnable(BottomSheetBehavior target, View argument, int value) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                int unusedState = BottomSheetBehavior.s0;
                ((BottomSheetBehavior) target).L((View) argument, value, false);
                return;
            case 1:
                // The SendIntentException rides in an extra of an intent that uses the
                // activity-result intent-sender action; value is passed on together with 0 and
                // this intent.
                Intent intent = new Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                (IntentSender.SendIntentException) argument);
                ((androidx.activity.g) target).a(value, 0, intent);
                return;
            // In this case the typeface is the target and value is the style.
            case 2:
                ((TextView) argument).setTypeface((Typeface) target, value);
                return;
            case 3:
                ((androidx.work.impl.background.systemalarm.i_2) argument).a(value, (Intent) target);
                return;
            // value is used as the notification id.
            default:
                ((SystemForegroundService) target).e.notify(value, (Notification) argument);
                return;
        }
    }
}
