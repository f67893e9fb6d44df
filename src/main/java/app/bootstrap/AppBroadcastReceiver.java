/*
 * One receiver class serves several unrelated listeners, chosen by an integer type fixed at
 * construction; onReceive casts target to the matching listener. Type 0 tracks system locale
 * changes for the App, with the shared static currentLocale as the last seen value. Type 2 turns
 * connectivity into a network-type code for a NetworkTypeObserver. Types 1 and 3 to 6 forward
 * task, audio, scheduler, playback and access-token events. Any other type falls to the custom-tab
 * refresh branch.
 */
package app.bootstrap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.k_2;
import androidx.media3.exoplayer.audio.c_2;
import androidx.media3.exoplayer.scheduler.d_2;

import com.dalsavan.app.App;
import com.facebook.AccessToken;
import com.facebook.CustomTabMainActivity;
import com.facebook.g;

import settings.ViewFinder;
import i18n.LocaleResolver;
import playback.PlaybackController;
import tasks.TaskRunner;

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
            case 1:
                ((TaskRunner) target).onBroadcastReceived();
                return;
            case 2: {
                final int networkType = getNetworkType(context);
                final NetworkTypeObserver observer = (NetworkTypeObserver) target;
                if (Util.SDK_INT >= 31 && networkType == 5) {
                    // 4G may actually be 5G NSA; let the telephony callback decide
                    try {
                        final TelephonyManager telephonyManager =
                                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        final k_2 callback = new k_2(observer);
                        // The callback is registered and then unregistered at once. If either
                        // call, or the service lookup, throws a RuntimeException, the observer
                        // gets plain 4G (5) instead.
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException e) {
                        NetworkTypeObserver.a(observer, 5);
                    }
                } else {
                    NetworkTypeObserver.a(observer, networkType);
                }
                return;
            }
            case 3:
                // The broadcast replayed at registration for a sticky intent is skipped, so only
                // later changes reach the target.
                if (!isInitialStickyBroadcast()) {
                    PlaybackController.onAudioStateReceived((PlaybackController) target, c_2.c(context, intent));
                }
                return;
            case 4:
                if (!isInitialStickyBroadcast()) {
                    ((d_2) target).a();
                }
                return;
            case 5:
                ((PlaybackController) target).onBroadcastReceived();
                return;
            case 6:
                // Other actions are ignored. For this one, only the new token is passed to the
                // target.
                if ("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED".equals(intent.getAction())) {
                    final AccessToken oldToken = (AccessToken) intent.getParcelableExtra("com.facebook.sdk.EXTRA_OLD_ACCESS_TOKEN");
                    final AccessToken newToken = (AccessToken) intent.getParcelableExtra("com.facebook.sdk.EXTRA_NEW_ACCESS_TOKEN");
                    ((g) target).a(newToken);
                }
                return;
            default: {
                // Every type not matched above, 7 or higher included, ends here. It sends
                // CustomTabMainActivity a refresh intent carrying the received URL. CLEAR_TOP with
                // SINGLE_TOP delivers it to an existing instance on the task stack rather than
                // stacking a new one.
                final CustomTabMainActivity activity = (CustomTabMainActivity) target;
                final Intent refreshIntent = new Intent(activity, CustomTabMainActivity.class);
                refreshIntent.setAction("CustomTabMainActivity.action_refresh");
                refreshIntent.putExtra("CustomTabMainActivity.extra_url",
                        intent.getStringExtra("CustomTabMainActivity.extra_url"));
                refreshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(refreshIntent);
                return;
            }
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
        if (!ViewFinder.followsSystemLocale(app)) {
            return;
        }
        // When following the system, the shared appLocale takes the new locale. The saved language
        // and country are removed so no stale override remains, and apply writes them out
        // asynchronously.
        ViewFinder.cachedLocale = LocaleResolver.getLocale(app);
        app.getSharedPreferences("language_setting",
                        Context.MODE_PRIVATE)
                .edit()
                .remove("key_language")
                .remove("key_country")
                .apply();
    }

    // Returns 0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 other cellular, 7 ethernet, 8 other, 9 5G
    private static int getNetworkType(Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return 0;
        final NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return 0;
        }
        // No active network, or one that is not connected, counts as offline (1). A
        // SecurityException when reading it yields unknown (0) above.
        if (networkInfo == null || !networkInfo.isConnected()) return 1;
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                break;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_WIMAX:
                // WiMAX is reported with the 4G code 5.
                return 5;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            default:
                return 8;
        }
        // Mobile subtypes are TelephonyManager network-type constants. GPRS and EDGE (1, 2) give
        // 2G, the listed 3G-family values give 3G, and LTE (13) gives 4G. IWLAN (18) counts as
        // wifi, NR (20) gives 5G only on API 29 and later, and anything else is other cellular.
        // For example, TYPE_MOBILE with subtype 13 returns 5.
        switch (networkInfo.getSubtype()) {
            case 1:
            case 2:
                return 3;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 17:
                return 4;
            case 13:
                return 5;
            case 18:
                return 2;
            case 20:
                return Util.SDK_INT >= 29 ? 9 : 0;
            default:
                return 6;
        }
    }
}
