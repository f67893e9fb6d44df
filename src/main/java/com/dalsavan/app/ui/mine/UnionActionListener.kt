/*
 * Click handler for the union screen: action 0 closes it; any other action reads the trimmed
 * invitation code and either shows the no-union dialog or asks the presenter to check it.
 */
package com.dalsavan.app.ui.mine

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.dalsavan.app.presenter.MinePresenter

/**
 * 绑定邀请码
 */
@Suppress("UNCHECKED_CAST")
class UnionActionListener(private val activity: UnionActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            else -> {
                val inputCode =
                    (activity.binding?.thirdView as EditText?)?.text?.toString()?.trim()?.toString() ?: ""
                if (TextUtils.isEmpty(inputCode)) {
                    activity.noUnionDialog.value.listener = UnionNoSelectListener(activity)
                    activity.noUnionDialog.value.showDialog(activity, null)
                    return
                }
                // When the presenter is null, no check is made.
                val presenter = activity.presenter as MinePresenter?
                presenter?.checkInvitation(inputCode)
            }
        }
    }
}
