/*
 * Routes a click from LevelLimitDialog by type: CLOSE dismisses, CONFIRM runs the dialog's
 * confirmCallback with the clicked view and then dismisses, and any other type sends the message
 * text for translation into the device language, with the result delivered to
 * TranslatedTextCallback.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.common.AppUtils
import com.dalsavan.common.TranslateUtils

class LevelLimitClickListener(val dialog: LevelLimitDialog, val type: Int) : View.OnClickListener {


    override fun onClick(v: View?) {

        when(type){

            //关闭
            CLOSE->{
                dialog.dismissDialog()
            }
            CONFIRM->{
                dialog.confirmCallback?.invoke(v!!)
                dialog.dismissDialog()

            }
            else ->{

                // translate the message into the device language
                val text = dialog.dialogBinding.textView.text.toString()

                val locale = AppUtils.getLocale()

                // The target is language and country joined by a hyphen, for example en-US.
                TranslateUtils.translate(text,
                    locale.language + "-" + locale.country,TranslatedTextCallback(dialog))

            }
        }

    }

    companion object {

        const val CLOSE = 0
        const val CONFIRM = 1

    }
}
