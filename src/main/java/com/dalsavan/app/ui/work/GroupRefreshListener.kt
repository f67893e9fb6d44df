/*
 * Boolean callback that only closes the activity's loading dialog and ignores the value.
 */
package com.dalsavan.app.ui.work

internal class GroupRefreshListener(
    private val activity: GroupMessageActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.dismissLoadingDialog()
    }
}
