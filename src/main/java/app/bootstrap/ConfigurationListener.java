/*
 * Watches configuration changes on the App and forces the app Resources back to the locale from
 * LocaleFormatter. It does nothing when the app follows the system locale, leaving the framework's
 * choice in place.
 */
package app.bootstrap;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import com.dalsavan.app.App;

import settings.LanguageSetting;
import locale.LocaleFormatter;

import java.util.Locale;

public final class ConfigurationListener implements ComponentCallbacks {

    public final App app;

    public ConfigurationListener(App app) {
        this.app = app;
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {

        if (configuration == null) return;

        final Context context = app;
        
        if (LanguageSetting.followsSystemLocale(context)) {
            return;
        }

        final Locale locale = LocaleFormatter.getLocale(context);
        // A copy is edited so the framework's configuration object stays untouched. The copy
        // differs only in holding a single-entry locale list.
        final Configuration c = new Configuration(configuration);
        c.setLocales(new LocaleList(locale));

        Resources r = context.getResources();
        r.updateConfiguration(c, r.getDisplayMetrics());

    }

    @Override
    public void onLowMemory() {
    }
}
