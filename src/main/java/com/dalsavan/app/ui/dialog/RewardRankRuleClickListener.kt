/*
 * Handles the rule dialog's controls. To translate, it uses the dialog's ruleText after
 * translateAndFormat, or the string resource str_reward_rank_rule when ruleText is null or empty,
 * and passes it to TranslateUtils with the dialog's localeTag and a TranslateCallback bound to the
 * dialog.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.common.TranslateUtils
import com.dalsavan.common.translateAndFormat
import com.dalsavan.social.R

/**
 * type 0 dismisses. Any other value translates the rule text into localeTag's language and hands
 * the result to TranslateCallback.
 */
class RewardRankRuleClickListener(val dialog: RewardRankRuleDialog, val type: Int): View.OnClickListener  {
    override fun onClick(v: View) {
        when(type){
            0->{
                dialog.dismissDialog()
            }
            else->{
                val content = if(dialog.ruleText.isNullOrEmpty()){
                    // A fragment's context is null once it is detached, and in that case content
                    // is null too when it reaches translateText.
                    dialog.context?.getString(R.string.str_reward_rank_rule)
                }else dialog.ruleText?.let { it.translateAndFormat(it) }
                TranslateUtils.translateText(
                    content,
                    dialog.localeTag,
                    TranslateCallback(dialog)
                )
            }
        }
    }
}
