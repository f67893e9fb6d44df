package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.AnchorPrivateMedia

/**
 * The AnchorPrivateMedia argument is ignored; every call re-enables blockedGroups at full opacity.
 */
private fun PrivateAlbumActivity.enableAlbumButton(): (AnchorPrivateMedia) -> Unit {
    return {
        binding.blockedGroups.let { button ->
            button.isEnabled = true
            button.alpha = 1.0f
        }
    }
}
