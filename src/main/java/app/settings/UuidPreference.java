/*
 * Preference under the given key whose default from c is a new random UUID string, so each call to
 * c returns a different value.
 */
package app.settings;

import androidx.appcompat.view.menu.e_2;

import java.util.UUID;
import java.util.concurrent.FutureTask;

public final class UuidPreference extends e_2 {
    public UuidPreference(FutureTask settingsActivity, String str) {
        super(settingsActivity, str);
    }

    @Override
    public final Object c() {
        return UUID.randomUUID().toString();
    }
}
