/*
 * Sets the translate dialog's language once the language list loads. If the stored fav_language
 * code appears in the list, the language becomes that code and the label becomes its name.
 * Otherwise the stored code is kept, falling back to en and English.
 */
package com.dalsavan.app.ui.chat.dialog

import android.widget.TextView
import com.dalsavan.app.entity.Language
import com.dalsavan.app.entity.LanguageEntity
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.http.BaseResponse
import app.store.ConfigStore

class LanguageRequestObserver(private val translateDialog: TranslateDialog) :
    BaseObserver<LanguageEntity>() {

    override fun onReqSuccess(data: BaseResponse<LanguageEntity>) {

        val languages: List<Language>? = data.data?.list
        var localTrem: String? = ConfigStore.instance.getString("fav_language")

        val select: ArrayList<Language>? = languages?.filter { it.code == localTrem }?.let(::ArrayList)
        if (!select.isNullOrEmpty()) {
            translateDialog.language = select[0].code
            localTrem = select[0].name
        } else {
            // Example: a stored "fr" missing from the list gives language "fr" and label "fr".
            translateDialog.language = localTrem ?: "en"
            localTrem = localTrem ?: "English"
        }
        (translateDialog.dialogBinding.topLeftSize as TextView).text = localTrem

    }

    /**
     * Failures are ignored, so the dialog's language and label stay unchanged.
     */
    override fun onReqFailure(code: Int, msg: String?) {
    }
}
