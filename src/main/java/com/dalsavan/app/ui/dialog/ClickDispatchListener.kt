package com.dalsavan.app.ui.dialog

import android.view.View
import app.ui.adapter.ClickHandler

/**
 * The shared row and button click listener under the kind numbers its callers use. Each kind
 * runs the ClickHandler branch that handles the same target and payload: 4 uploads share data,
 * 5 edits a contact method, 11 selects a quick reply, 12 deletes an album, 17 greets or chats
 * with a home-page user, 20 opens a call record's user and 21 reports a tapped task.
 */
class ClickDispatchListener(kind: Int, target: Any?, payload: Any?) : View.OnClickListener {

    /**
     * Target first and kind last; the position is not needed to handle the click.
     */
    constructor(target: Any?, payload: Any?, position: Int, kind: Int) : this(kind, target, payload)

    private val handler = ClickHandler(
        when (kind) {
            4 -> 14
            5 -> 15
            11 -> 1
            12 -> 2
            17 -> 7
            else -> kind
        },
        target,
        payload
    )

    override fun onClick(view: View?) {
        handler.onClick(view)
    }
}
