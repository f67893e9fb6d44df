/*
 * View contract through which a presenter hands over the private album's picture list.
 */
package com.dalsavan.app.ui.chat

import com.dalsavan.app.entity.AnchorPrivateMedia
import com.dalsavan.common.framework.IBaseView

interface IPrivateAlbumView : IBaseView {
    fun showAlbum(list: List<AnchorPrivateMedia>?)
}
