package com.dalsavan.app.ui.mine

// FigureDialog 的确认监听 (FigureDialog.confirmListener holds it; ProfileDialogClickListener reads activity)
class FigureConfirmListener(
    val activity: ProfileActivity
)
