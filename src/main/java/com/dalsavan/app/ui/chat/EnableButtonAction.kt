/*
 * Callback that re-enables the activity's AnimationButton at full opacity. The AnchorPrivateMedia
 * argument is ignored.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.AnchorPrivateMedia
import com.dalsavan.app.ui.view.AnimationButton

class EnableButtonAction(private val activity: PrivateAlbumActivity) : (AnchorPrivateMedia) -> Unit {

    override fun invoke(list: AnchorPrivateMedia) {
        val binding = activity.binding
        (binding.contentView as AnimationButton).isEnabled = true
        (binding.contentView as AnimationButton).alpha = 1.0f
    }
}
