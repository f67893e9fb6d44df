/*
 * The receiver chosen by an integer type fixed at construction; onReceive casts target to the
 * matching listener. Type 0 tracks system locale changes for the App, with the shared static
 * currentLocale as the last seen value. (The types that stood for the media player's network,
 * audio and scheduler receivers and the Facebook SDK's token and custom-tab receivers are gone:
 * nothing in the app creates them.)
 */
package app.bootstrap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalsavan.app.App;

import settings.LanguageSetting;
import i18n.LocaleResolver;

import java.util.Locale;

public final class AppBroadcastReceiver extends BroadcastReceiver {

    /**
     * Baseline locale for change detection, set by StartupIdleHandler and updated by
     * onLocaleChanged. It is volatile so writes from one thread are seen by others. While it is
     * null, locale broadcasts are ignored.
     */
    public static volatile Locale currentLocale;

    // Selects which handler this receiver serves; target is cast according to it
    public final int type;
    public final Object target;

    public AppBroadcastReceiver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Shortcut for the type 0 locale-change receiver.
     */
    public AppBroadcastReceiver(App app) {
        this.type = 0;
        this.target = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0:
                onLocaleChanged(intent);
                return;
            default:
                return;
        }
    }

    /**
     * Nothing happens unless the action is LOCALE_CHANGED and a baseline exists. Only language and
     * country are compared, so a variant change is not a change. For example, a baseline of en_US
     * and a new en_GB count as a change, while en_US again returns early.
     */
    private void onLocaleChanged(Intent intent) {
        final App app = (App) target;
        if (intent == null) return;
        final String action = intent.getAction();
        if (action == null) return;
		if (!"android.intent.action.LOCALE_CHANGED".equals(action)) return;
        if (currentLocale == null) return;
        Locale locale = LocaleResolver.getLocale(app);
        if (TextUtils.equals(locale.getLanguage(), currentLocale.getLanguage()) &&
                TextUtils.equals(locale.getCountry(), currentLocale.getCountry())) {
            return;
        }
        // The baseline moves before the follow-system check, so an app with its own locale still
        // records the new system locale.
        currentLocale = locale;
        if (!LanguageSetting.followsSystemLocale(app)) {
            return;
        }
        // When following the system, the shared appLocale takes the new locale. The saved language
        // and country are removed so no stale override remains, and apply writes them out
        // asynchronously.
        LanguageSetting.cachedLocale = LocaleResolver.getLocale(app);
        app.getSharedPreferences("language_setting",
                        Context.MODE_PRIVATE)
                .edit()
                .remove("key_language")
                .remove("key_country")
                .apply();
    }
}
