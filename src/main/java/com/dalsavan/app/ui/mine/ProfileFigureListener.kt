package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.regist.widget.FigureDialog

/**
 * Holds the ProfileActivity but overrides nothing, so confirmations get the interface's own
 * behaviour.
 */
class ProfileFigureListener(
    val profileActivity: ProfileActivity
) : FigureDialog.OnConfirmListener{
}
