/*
 * View contract through which a presenter pushes anchor info, union data, a progress state and a
 * total unread message count to a screen.
 */
package com.dalsavan.app.ui.main.view

import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.UnionData
import com.dalsavan.common.framework.IBaseView

interface MineView : IBaseView {

    fun showAnchorInfo(anchorInfo: AnchorInfo?)

    fun showUnionData(unionData: UnionData?)

    fun showProgress()

    fun showMessageCount(totalMessageCount: Int)

}
