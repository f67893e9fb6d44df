/*
 * Handles clicks on the language screen, chosen by type: type 0 applies the language and country
 * held by LanguageActivity, and any other type closes the activity. Applying always writes the
 * pair to two preference files and to LanguageSetting.cachedLocale. The rest happens only when the
 * first resource locale differs from the new one: it updates the activity, application-context and
 * application configurations, sets the default LocaleList, stores the language in UserFileStore,
 * refreshes the server languages and starts LanguageSwitchTask on a new thread.
 */
package com.dalsavan.app.ui.mine

import android.content.Context.MODE_PRIVATE
import android.os.LocaleList
import android.view.View
import androidx.core.content.edit
import com.dalsavan.common.LogUtils
import com.dalsavan.common.MultiLanguageByServerUtil
import com.dalsavan.common.BaseApp as AppGlobals
import settings.LanguageSetting
import app.store.UserFileStore
import java.util.Locale

class LanguageClickListener
    (
    private val activity: LanguageActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(id: View?) {
        when (type) {
            0 -> {
                LogUtils.d(activity.languageCode + "---" + activity.countryCode)
                val languageCode = activity.languageCode
                val countryCode = activity.countryCode
                val sharedPreferences = activity.getSharedPreferences("language_settings", MODE_PRIVATE)
                // The same choice is stored in two preference files under different keys.
                // language_settings keeps the raw codes, and language_setting keeps the values
                // read back from the Locale, which normalizes case: codes EN and us are stored as
                // given in the first file and as en and US in the second.
                sharedPreferences.edit {
                    putString("language", languageCode)
                    putString("country", countryCode)
                }
                val locale = Locale(activity.languageCode, activity.countryCode)
                LanguageSetting.cachedLocale = locale
                val sp = activity.getSharedPreferences("language_setting", MODE_PRIVATE)
                sp.edit { putString("key_language", locale.language).putString("key_country", locale.country) }
                val configuration = activity.resources.configuration
                // Choosing the locale that is already first in the configuration skips the whole
                // refresh below, although the preferences above are still written.
                if (configuration.locales[0] != locale) {
                    val resources = activity.resources
                    val activityConfiguration = resources.configuration
                    activityConfiguration.setLocales(LocaleList(locale))
                    resources.updateConfiguration(activityConfiguration, resources.displayMetrics)
                    // The application context keeps its own resources, so update them as well
                    val appContext = AppGlobals.appContext
                    // This is a reference comparison: the application context's configuration is
                    // updated only when that context is a different object from the activity.
                    if (activity as Any !== appContext) {
                        val appResources = appContext.resources
                        val appConfiguration = appResources.configuration
                        appConfiguration.setLocales(LocaleList(locale))
                        appResources.updateConfiguration(appConfiguration, appResources.displayMetrics)
                    }
                    LocaleList.setDefault(activity.resources.configuration.locales)
                    val instance = UserFileStore.getInstance()
                    instance.put(activity.languageCode, "app_language")
                    val myApp = activity.application
                    val appResources = myApp.resources
                    val configuration2 = appResources.configuration
                    configuration2.setLocales(LocaleList(locale))
                    appResources.updateConfiguration(
                        configuration2,
                        myApp.createConfigurationContext(configuration2).resources.displayMetrics
                    )
                    val activityContext = activity.applicationContext
                    MultiLanguageByServerUtil.refreshLanguages(activityContext, true)
                    Thread(LanguageSwitchTask(activity, 0)).start()
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
