/*
 * Handles clicks in DynamicContentDialog. Type 0 only dismisses the dialog. Any other type turns
 * the dialog's notify into a RedirectConfig and hands it to RedirectHandler with the top activity
 * and the "pop" source. It then logs an "activity_dialog_click" event with the same keys as the
 * dialog's show event and dismisses the dialog.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.app.entity.NativeContent
import com.dalsavan.app.entity.RedirectConfig
import com.dalsavan.app.util.RedirectHandler
import com.dalsavan.common.ActivityLifecycleCallback
import com.evlato.event.Analytics

class DynamicDialogClickListener(
    private val owner: DynamicContentDialog,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(type) {
            0 -> {
                owner.dismissDialog()
            }
            else -> {
                if (owner.context != null) {
                    val dialogNotify = owner.notify
                    if (dialogNotify != null) {
                        val dialogConfig = dialogNotify.dialogConfig
                        // The native content is copied into a new NativeContent that holds only
                        // uiPage and userId; it stays null when the config or its nativeContent is
                        // null.
                        val content = dialogConfig?.nativeContent?.let { n ->
                            NativeContent(n.uiPage, n.userId)
                        }
                        val config = RedirectConfig(dialogConfig?.url, dialogConfig?.popCode, content)

                        if (owner.context != null) {
                            val activity = ActivityLifecycleCallback.getTopActivity()
                            RedirectHandler.handleRedirect(
                                activity!!,
                                "pop",
                                owner.notify!!.dialogType,
                                config
                            )
                        }

                        val map = linkedMapOf(
                            "type" to "${owner.notify?.dialogType}",
                            "url" to "${owner.notify?.dialogConfig?.url}",
                            "popCode" to "${owner.notify?.dialogConfig?.popCode}",
                        )
                        Analytics.trackEventWithParams("activity_dialog_click", map)
                    }
                }
                // This runs for every non-zero type, even when the context or notify is null and
                // no redirect happened.
                owner.dismissDialog()
            }
        }
    }
}
