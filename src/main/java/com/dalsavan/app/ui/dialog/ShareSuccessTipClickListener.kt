/*
 * Routes clicks in the share-success tip dialog by a fixed action code. 0 closes the dialog, 1
 * translates the typed text, and any other value opens ShareUploadActivity.
 */
package com.dalsavan.app.ui.dialog

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.mine.ShareUploadActivity
import com.dalsavan.common.TranslateUtils

/**
 * 分享提示弹窗的点击事件处理
 */
class ShareSuccessTipClickListener(private val dialog: ShareSuccessTipDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // 关闭弹窗
                dialog.dismissDialog()
            }
            1 -> {
                // 翻译输入的文本
                val inputText = dialog.binding.contentTv.text.toString()
                // Empty input sends no translation request. Otherwise the text and the dialog's
                // locale tag go to TranslateUtils, and the result is delivered to
                // TranslateResultHandler.
                if (inputText.isNotEmpty()) {
                    val localeTag = dialog.localeTag
                    TranslateUtils.translateText(inputText, localeTag,
                        TranslateResultHandler(dialog))
                }
            }
            else -> {
                // 打开分享上传页面
                dialog.startActivity(Intent(v.context, ShareUploadActivity::class.java))
            }
        }
    }
}
