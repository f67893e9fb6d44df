package i18n;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Reads the locale of a configuration, of a context, or of the system.
 */
public final class LocaleResolver {

    private LocaleResolver() {
    }

    /** The first locale of the configuration. */
    public static Locale getConfigLocale(Configuration configuration) {
        return configuration.getLocales().get(0);
    }

    /** The locale the context's resources use. */
    public static Locale getContextLocale(Context context) {
        return getConfigLocale(context.getResources().getConfiguration());
    }

    public static Locale getLocale(Context context) {
        return getContextLocale(context);
    }

    /** The locale of the device, whatever the app has set for itself. */
    public static Locale getSystemLocale(Context context) {
        return getConfigLocale(Resources.getSystem().getConfiguration());
    }
}
