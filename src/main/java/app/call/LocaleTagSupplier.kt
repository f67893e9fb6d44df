/*
 * Builds the app locale tag by joining its language and country codes with a hyphen, so "en" and
 * "US" give "en-US".
 */
package app.call

import app.dispatch.StringUtils2
import com.dalsavan.common.AppUtils

/**
 * 返回当前语言标签，形如 language-country。
 */
internal object LocaleTagSupplier : () -> String {
    override fun invoke(): String {
        val locale = AppUtils.getLocale()
        val language = locale.language
        val country = locale.country
        return StringUtils2.join(language, "-", country)
    }
}
