/*
 * A Runnable whose work depends on taskId. Task 0 hands task 1 to a new single-thread executor,
 * and task 1 prepares a file cache through AccountInfoDialog. Any other value copies the app's
 * stored locales to the framework on API 33 and later. That branch uses the enabled state of
 * AppLocalesMetadataHolderService as a one-time marker, and it always ends by setting
 * CheckExpireCallback.localeSyncDone.
 */
package app.locale

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.ActivityResultCallback3
import androidx.appcompat.app.CheckExpireCallback
import androidx.appcompat.app.LocaleListBuilder
import androidx.appcompat.app.PostRewardClickListener
import androidx.core.os.BuildCompat
import androidx.core.os.LocaleListCompat
import kotlin.jvm.internal.Intrinsics
import p.WeakReferenceIterator
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class LocaleSyncTask(private val context: Context, private val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // With core size 0 and keep-alive 0, the single worker thread ends as soon as the
                // unbounded queue is empty.
                val executor = ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                executor.execute(LocaleSyncTask(context, 1))
            }
            1 -> {
                AccountInfoDialog.prepareCache(
                    context,
                    EffectFileCache(0),
                    AccountInfoDialog.fileNameFactory,
                    false
                )
            }
            else -> {
                // On API 33+, hands the locales stored by the app to the framework once
                if (Build.VERSION.SDK_INT >= 33) {
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    val packageManager = context.packageManager
                    val setting = packageManager.getComponentEnabledSetting(componentName)
                    
                    // The component is enabled at the end of this block, so once its setting reads
                    // 1, later runs skip the copy.
                    if (setting != 1) {
                        val wrappedLocales = resolveLocales()
                        // Stored locales are applied only when the framework reports none, so
                        // locales already set at the framework level are left as they are.
                        if (wrappedLocales.isEmpty) {
                            val localesTag = Intrinsics.readStoredAppLocales(context)
                            val systemServiceLocale = context.getSystemService("locale")
                            // If the locale service is unavailable, nothing is applied, but the
                            // component below is still enabled.
                            if (systemServiceLocale != null) {
                                ActivityResultCallback3.setApplicationLocales(
                                    systemServiceLocale,
                                    LocaleListBuilder.forLanguageTags(localesTag)
                                )
                            }
                        }
                        // DONT_KILL_APP keeps the running process alive while the component state
                        // changes.
                        packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // Set on every run of this branch, including API levels below 33 where nothing was
                // copied.
                CheckExpireCallback.localeSyncDone = true
            }
        }
    }

    // Reads the current application locales through the first active delegate that has a context
    private fun resolveLocales(): LocaleListCompat {
        if (BuildCompat.isAtLeastT()) {
            val iterator = WeakReferenceIterator(CheckExpireCallback.activeDelegates)
            while (iterator.hasNext()) {
                // Cleared references and delegates without a context are skipped. The first
                // delegate with a context decides the result; if its context has no locale
                // service, break falls through to the empty list.
                val delegate = (iterator.next() as WeakReference<*>).get() as CheckExpireCallback? ?: continue
                val context = (delegate as PostRewardClickListener).context ?: continue
                val systemServiceLocale = context.getSystemService("locale") ?: break
                return LocaleListCompat.wrap(ActivityResultCallback3.getApplicationLocales(systemServiceLocale))
            }
            return LocaleListCompat.getEmptyLocaleList()
        }
        // Below T, falls back to CheckExpireCallback.requestedLocales, or to an empty list when
        // that is null.
        return CheckExpireCallback.requestedLocales ?: LocaleListCompat.getEmptyLocaleList()
    }
}
