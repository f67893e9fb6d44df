/*
 * Implements MultiLanguageByServerUtil.AppLanguageProvider using only the interface's default
 * members.
 */
package app.startup

import com.dalsavan.common.MultiLanguageByServerUtil

class AppLanguageProviderImpl : MultiLanguageByServerUtil.AppLanguageProvider
