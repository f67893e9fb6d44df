package settings;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's language setting: the language and country saved in the "language_setting"
 * preferences, and the locale last resolved from them. With no language saved the app follows
 * the system locale.
 */
public final class LanguageSetting {

    /**
     * The app locale once resolved; cleared to follow a new system locale.
     */
    public static volatile Locale cachedLocale;

    private LanguageSetting() {
    }

    public static boolean followsSystemLocale(Context context) {
        String language = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                .getString("key_language", "");
        return TextUtils.isEmpty(language);
    }
}
