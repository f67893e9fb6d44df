/*
 * Routes the not-enough dialog's clicks: 0 closes it, 1 opens a chat with peerId and closes it,
 * and any other code translates the text now shown into the app locale and passes the result to
 * NotEnoughTranslateCallback.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.common.AppUtils
import com.dalsavan.common.TranslateUtils

class NotEnoughDialogClickListener(private val dialog: IntimateNotEnoughDialog,private val actionType: Int):
    View.OnClickListener {
    override fun onClick(v: View) {
        when(actionType){
            0->{
                dialog.dismissDialog()
            }
            1->{
                ChatActivity.startChatById(v.context,dialog.peerId)
                dialog.dismissDialog()
            }
            else->{
                val showText:String = dialog.binding.textView.text.toString()
                val locale = AppUtils.getLocale()
                // Example: an en_US locale gives "en-US".
                val language = locale.language+"-"+locale.country
                TranslateUtils.translate(showText, language,
                    NotEnoughTranslateCallback(dialog)
                )

            }
        }

    }
}
