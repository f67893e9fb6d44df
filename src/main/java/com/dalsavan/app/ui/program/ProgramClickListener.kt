/*
 * Handles two buttons. Type 0 is the add button of the program list dialog: it opens the create
 * dialog, logs an analytics event and closes the list. Any other type closes the guide dialog.
 */
package com.dalsavan.app.ui.program

import android.os.Bundle
import android.view.View
import com.dalsavan.common.base.BaseNewDialog
import com.evlato.event.Analytics
import app.store.UserFileStore

/**
 * 节目单点击
 */
class ProgramClickListener(
    private val dialog: BaseNewDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // The cast holds only when type 0 is paired with a ProgramDialog.
                val d = dialog as ProgramDialog
                val bundle = Bundle()
                bundle.putString("source", d.source)
                ProgramCreateDialog().showDialog(d.context, bundle)
                // For example, source "chat" logs click_program_add_msg, while any unknown source
                // logs click_program_add.
                val event = when (d.source) {
                    "mine" -> "click_program_add_mine"
                    "chat" -> "click_program_add_msg"
                    "video_call" -> "click_program_add_video"
                    else -> "click_program_add"
                }
                Analytics.trackEventWithParams(event, hashMapOf("anchor_id" to UserFileStore.instance.getUid().toString()))
                d.dismissDialog()
            }

            else -> {
                (dialog as ProgramGuideDialog).dismissDialog()
            }
        }

    }
}
