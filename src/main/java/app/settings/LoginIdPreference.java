/*
 * Binds e_2 to the fixed key "loginID", so callers supply no key.
 */
package app.settings;

import androidx.appcompat.view.menu.e_2;

import java.util.concurrent.FutureTask;

public final class LoginIdPreference extends e_2 {
    public LoginIdPreference(FutureTask settingsActivity) {
        super(settingsActivity, "loginID");
    }
}
