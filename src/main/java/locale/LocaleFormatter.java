package locale;

import android.content.Context;
import android.content.ContextWrapper;

import app.common.utils.CommonUtils2;

import com.google.gson.JsonElement;

import java.util.Locale;

/**
 * The app's locale for screens and requests: the saved language, or the system's when none is
 * saved (see {@link CommonUtils2#resolveLocale}).
 */
public final class LocaleFormatter {

    private LocaleFormatter() {
    }

    public static Locale getLocale(Context context) {
        return CommonUtils2.resolveLocale(context);
    }

    public static Locale getAppLanguage(Context context) {
        return CommonUtils2.resolveLocale(context);
    }

    /** The app locale as text, e.g. "en_US". */
    public static String format(Context context) {
        return CommonUtils2.resolveLocale(context).toString();
    }

    /** A context whose resources use the app locale. */
    public static Context wrapContext(Context context) {
        return CommonUtils2.updateContextLocale(context);
    }

    public static void applyLocale(ContextWrapper wrapper) {
        CommonUtils2.applyLocale(wrapper);
    }

    /** The JSON text as a tree. */
    public static JsonElement parse(String json) {
        return CommonUtils2.parseJson(json);
    }
}
