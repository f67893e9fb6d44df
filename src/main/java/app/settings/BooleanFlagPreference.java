/*
 * Keeps a Boolean preference under the key held in b: d writes the value and applies it, and e
 * reads it back into a, with false when the key is missing.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.appcompat.view.menu.e_2;

import java.util.concurrent.FutureTask;

public final class BooleanFlagPreference extends e_2 {
    public BooleanFlagPreference(FutureTask settingsActivity, String str) {
        super(settingsActivity, str);
    }

    @Override
    public final void d(SharedPreferences.Editor editor, Object obj) {
        // The cast throws for a non-Boolean value, and unboxing a null throws
        // NullPointerException.
        Boolean bool = (Boolean) obj;
        editor.putBoolean((String) this.b, bool.booleanValue());
        editor.apply();
    }

    @Override
    public final void e(SharedPreferences sharedPreferences) {
        this.a = Boolean.valueOf(sharedPreferences.getBoolean((String) this.b, false));
    }
}
