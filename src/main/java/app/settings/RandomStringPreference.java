/*
 * Keeps a String preference under the key held in b: d stores the string and applies it, e reads
 * it back into a, and c builds a new random default on every call.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.appcompat.view.menu.e_2;

import java.util.concurrent.FutureTask;

public final class RandomStringPreference extends e_2 {
    public RandomStringPreference(FutureTask settingsActivity, String str) {
        super(settingsActivity, str);
    }

    @Override
    public final void d(SharedPreferences.Editor editor, Object obj) {
        String str = (String) obj;
        editor.putString((String) this.b, str);
        editor.apply();
    }

    @Override
    public final void e(SharedPreferences sharedPreferences) {
        // When the key is missing, this reads the empty string rather than a value from c.
        this.a = sharedPreferences.getString((String) this.b, "");
    }

    // Default value: 16 random characters, each a digit 0-9 or a letter a-f.
    @Override
    public final String c() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            char c = 0;
            // Math.random() is below 1.0, so this is only ever 0 or 1, and each character is a
            // coin flip between the two ranges; the initial c = 0 is always replaced.
            int random = (int) (Math.random() * 2.0d);
            if (random != 0) {
                if (random == 1) {
                    // ASCII 97 plus 0 to 5: for example, 0.5 * 6 + 97 = 100, which is 'd'.
                    c = (char) ((int) ((Math.random() * 6.0d) + 97.0d));
                }
            } else {
                // ASCII 48 plus 0 to 9: for example, 0.35 * 10 + 48 = 51.5, truncated to 51, which
                // is '3'.
                c = (char) ((int) ((Math.random() * 10.0d) + 48.0d));
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
