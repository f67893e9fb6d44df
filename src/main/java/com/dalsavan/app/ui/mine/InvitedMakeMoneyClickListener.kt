/*
 * Click handler for the invite screen: id 0 closes the activity, and any other id validates the
 * nickname field and asks the presenter to create a union with it.
 */
package com.dalsavan.app.ui.mine

import android.view.View
import com.dalsavan.common.ToastUtil
import com.hjq.shape.view.ShapeEditText

class InvitedMakeMoneyClickListener(
    private val activity: InvitedMakeMoneyActivity,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                activity.finish()
            }
            else -> {
                val name = activity.binding.etNickName.text.toString()
                // Accepts "Team_1" but rejects "1Team" or an empty string.
                val pattern = "^[a-zA-Z][a-zA-Z0-9_\\s]*$".toRegex()
                if (name.matches(pattern)) {
                    // If mPresenter is null, a valid name is silently dropped.
                    activity.mPresenter?.createUnion(name)
                } else {
                    ToastUtil.show("Name can only include letters (a-z, A-Z), numbers (0-9), underscores (_), and spaces ( ). It must start with a letter.")
                }
            }
        }
    }
}
