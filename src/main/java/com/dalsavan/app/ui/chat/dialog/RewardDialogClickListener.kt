/*
 * Handles reward dialog clicks: 0 just closes it, and any other code passes the reward's recommend
 * id, user id and message to callback, if set, then closes it.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View

class RewardDialogClickListener(private val dialog: PostRewardDialog,private val actionType: Int):View.OnClickListener {
    override fun onClick(v: View) {
        when(actionType){
            0->{
                dialog.dismissDialog()
            }
            else->{
                dialog.callback?.invoke(dialog.rewardBean.richer_recommend_id,dialog.rewardBean.user_id,dialog.rewardBean.message_content)
                dialog.dismissDialog()
            }
        }
    }
}
