package com.dalsavan.app.ui.play

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dalsavan.app.entity.act.ActModelResponse
import com.dalsavan.app.ui.dialog.RewardRankRuleDialog
import com.dalsavan.common.base.BaseNewDialog

/** Click listener shared by several play screens. [caseIndex] selects the action, [owner] is the
 * screen or the data it acts on.
 *
 * The ActModel rules branch shows `RewardRankRuleDialog` with the bundle `"rule" to data.active_rule`.
 *
 * The BannedActivity branch opens `Intent(ACTION_SENDTO, Uri.parse("mailto:" + email))`. */
class MultiActivityClickListener(
    private val owner: Any,
    private val caseIndex: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each branch casts owner to a different type, so caseIndex and owner must be paired by
        // the caller or the click throws ClassCastException. Any index other than 0 to 5,
        // including a negative one, takes the TaskCenterActivity branch.
        when (caseIndex) {
            0 -> {
                // activity rules
                val response = owner as ActModelResponse
                val dialog: BaseNewDialog = RewardRankRuleDialog()
                val context = v.context
                val bundle = Bundle()
                // This is the same "rule" key RewardRankClickListener uses for this dialog. A null
                // active_rule is stored as null.
                bundle.putString("rule", response.active_rule)
                dialog.showDialog(context, bundle)
            }
            1 -> (owner as ActModelActivity).finish()      // close
            2 -> (owner as ActivityCenterActivity).finish()
            3 -> {
                val activity = owner as BannedActivity
                val email = activity.email
                try {
                    val intent = Intent("android.intent.action.SENDTO")
                    intent.data = Uri.parse("mailto:$email")
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            4 -> (owner as QuestionnaireActivity).finish()
            5 -> (owner as SquareActivity).finish()
            else -> (owner as TaskCenterActivity).finish()
        }
    }
}
