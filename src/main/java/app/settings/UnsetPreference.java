/*
 * Passes the context task and key straight to e_2 and adds no behaviour.
 */
package app.settings;

import androidx.appcompat.view.menu.e_2;

import java.util.concurrent.FutureTask;

public final class UnsetPreference extends e_2 {
    public UnsetPreference(FutureTask settingsActivity, String str) {
        super(settingsActivity, str);
    }
}
