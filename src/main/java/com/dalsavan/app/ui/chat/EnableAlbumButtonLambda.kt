/*
 * Builds a callback that ignores its AnchorPrivateMedia argument and re-enables the blockedGroups
 * button at full opacity.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.AnchorPrivateMedia
import com.dalsavan.app.ui.view.AnimationButton

internal fun PrivateAlbumActivity.enableAlbumButton(): (AnchorPrivateMedia) -> Unit {
    return {
        (binding.blockedGroups as AnimationButton).let { button ->
            button.isEnabled = true
            button.alpha = 1.0f
        }
    }
}
