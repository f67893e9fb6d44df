package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.regist.widget.FigureDialog

// FigureDialog 的确认监听
class FigureConfirmListener(
    val activity: ProfileActivity
) : FigureDialog.OnConfirmListener
