/*
 * Keeps an Integer preference under the key held in b: d writes the value and applies it, and e
 * reads it back into a, with 15000 when the key is missing.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.appcompat.view.menu.e_2;

import java.util.concurrent.FutureTask;

public final class IntPreferenceDefault15000 extends e_2 {
    public IntPreferenceDefault15000(FutureTask settingsActivity, String str) {
        super(settingsActivity, str);
    }

    @Override
    public final void d(SharedPreferences.Editor editor, Object obj) {
        // The cast throws for a non-Integer value, and unboxing a null throws
        // NullPointerException.
        Integer num = (Integer) obj;
        editor.putInt((String) this.b, num.intValue());
        editor.apply();
    }

    @Override
    public final void e(SharedPreferences sharedPreferences) {
        this.a = Integer.valueOf(sharedPreferences.getInt((String) this.b, 15000));
    }
}
