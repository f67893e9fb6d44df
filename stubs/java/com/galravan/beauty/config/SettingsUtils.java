/* Stand-in for the Cosmos beauty SDK (com.galravan, not served by any registry): only the members the app calls. Its licence check stays in force: with no SDK to verify a licence, init reports failure and frames pass through. */
package com.galravan.beauty.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/** The beauty values of the session: kept in memory, saved to and loaded from preferences. */
public final class SettingsUtils {
    private static final String PREFS = "cosmos_beauty_settings";
    private static final Map<String, Float> session = new HashMap<>();

    private SettingsUtils() {
    }

    /** Loads saved values into the session; false when nothing was saved. */
    public static synchronized boolean load(Context context) {
        Map<String, ?> saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll();
        if (saved.isEmpty()) return false;
        for (Map.Entry<String, ?> entry : saved.entrySet()) {
            if (entry.getValue() instanceof Float) {
                session.put(entry.getKey(), (Float) entry.getValue());
            }
        }
        return true;
    }

    public static synchronized boolean hasSessionState() {
        return !session.isEmpty();
    }

    /** The "nature" preset: light smoothing and whitening. */
    public static synchronized void applyDefaultNature() {
        session.put("smooth", 0.3f);
        session.put("whiten", 0.2f);
    }

    /** Applies the session values to the SDK session; the stand-in SDK has nothing to apply them to. */
    public static synchronized void recoverStatus(Object sdkApi, String resourceDir) {
    }

    public static synchronized void save(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Float> entry : session.entrySet()) {
            editor.putFloat(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static synchronized void clearMemory() {
        session.clear();
    }
}
