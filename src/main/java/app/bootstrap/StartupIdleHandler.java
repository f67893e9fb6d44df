/*
 * Runs once when the main message queue first goes idle to set up locale tracking. It registers
 * the configuration listener, records the current locale as the baseline, then registers the type
 * 0 locale-change receiver.
 */
package app.bootstrap;

import android.content.IntentFilter;
import android.os.MessageQueue;

import com.dalsavan.app.App;

import i18n.LocaleResolver;

public final class StartupIdleHandler implements MessageQueue.IdleHandler {

    public final App app;

    public StartupIdleHandler(App app) {
        this.app = app;
    }

    @Override
    public boolean queueIdle() {
		app.registerComponentCallbacks(new ConfigurationListener(app));
        // The baseline is set before the receiver is registered, so the first broadcast already
        // has a locale to compare against.
        AppBroadcastReceiver.currentLocale = LocaleResolver.getLocale(app);
        final IntentFilter filter = new IntentFilter("android.intent.action.LOCALE_CHANGED");
        app.registerReceiver(new AppBroadcastReceiver(app), filter);
        // Returning false removes this handler after its single run.
        return false;
    }
}
