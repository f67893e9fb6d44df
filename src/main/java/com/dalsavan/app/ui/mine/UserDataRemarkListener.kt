/*
 * Holds a UserDataActivity so it can serve as a RemarkNameDialog listener.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.chat.dialog.RemarkNameDialog

class UserDataRemarkListener(
    val activity: UserDataActivity
) : RemarkNameDialog.RemarkNameListener
