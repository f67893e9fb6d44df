/*
 * Holds a UserDataActivity and serves as the option click listener for UserMoreFuncDialog.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.ui.chat.dialog.UserMoreFuncDialog

class UserDataOptionListener(val activity: UserDataActivity) :
    UserMoreFuncDialog.OptionClickListener
