/*
 * A Runnable that stores the saved poster's share Uri on the dialog and then closes its loading
 * dialog.
 */
package com.dalsavan.app.ui.dialog

import java.io.File

/**
 * 根据保存的海报文件更新分享图片地址，并关闭加载框
 */
class SharePosterSaveTask(
    private val dialog: SharePosterDialog,
    private val file: File?,
    val source: Int
) : Runnable {
    override fun run() {
        // 两种来源的处理方式相同
        val context = dialog.context
        // A null context leaves imageUri null, and the loading dialog is still dismissed.
        this.dialog.imageUri = if (context != null) {
            SharePosterDialog.buildShareUri(context, file)
        } else {
            null
        }
        dialog.loadingDialog?.dismissDialog()
    }
}
