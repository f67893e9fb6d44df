/*
 * On save, collects the selected languages from languageAdapter. If any are selected, it shows a
 * loading dialog, dims and disables the button, and sends their ids to accountModel with a
 * ProfileLanguageSaveObserver for the result.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import com.dalsavan.app.entity.profile.ProfileLanguage
import com.dalsavan.app.ui.view.AnimationButton

class ProfileLanguageSaveLambda(
    private val activity: ProfileLanguageActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val selectedLanguages = with(
            activity.languageAdapter
        ) {
            // An empty adapter yields null, not an empty list.
            if (items.isEmpty()) {
                null
            } else {
                ArrayList<ProfileLanguage>().apply {
                    items.forEach { lang ->
                        lang as ProfileLanguage
                        if (lang.is_selected) {
                            add(lang)
                        }
                    }
                }
            }
        }

        // A null or empty selection saves nothing and gives the user no feedback.
        if (selectedLanguages != null && selectedLanguages.isNotEmpty()) {
            activity.showLoadingDialog()

            (activity.viewBinding.button as AnimationButton).apply {
                alpha = 0.3f
                isEnabled = false
            }

            // 提取所有语言的 id 并转换为 IntArray
            val idsIntArray = selectedLanguages.map { lang ->
                lang.id
            }.toIntArray()

            activity.accountModel.saveProfileLanguageList(
                idsIntArray,
                ProfileLanguageSaveObserver(activity)
            )
        }
    }
}
