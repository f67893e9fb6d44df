/*
 * Serves as the two-argument click callback that PhotoBroadcastObserver hands to the broadcast
 * view of the private photo dialog.
 */
package com.dalsavan.app.ui.chat.dialog

import android.content.Intent
import com.dalsavan.app.entity.BroadcastInfo
import com.dalsavan.app.ui.play.SquareActivity
import kotlin.jvm.internal.Lambda

/**
 * Opens the square screen when a broadcast item is clicked.
 */
internal class PhotoBroadcastSquareAction(
    val fragment: ChatAnchorPrivatePhotoDialog
) : Lambda<Unit>(2), Function2<Int, BroadcastInfo, Unit> {

    /**
     * Both the index and the clicked item are ignored, so every item opens the same screen.
     */
    override fun invoke(def: Int, item: BroadcastInfo) {
        fragment.startActivity(Intent(fragment.context, SquareActivity::class.java))
    }
}
