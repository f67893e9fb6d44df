/*
 * Acts as a (title, rule) function that passes both strings to LevelActivity.showInfoDialog.
 */
package com.dalsavan.app.ui.mine.level

class RuleDialogCallback(private val activity: LevelActivity) : (String, String) -> Unit {
    override fun invoke(title: String, rule: String) {
        activity.showInfoDialog(title, rule)
    }
}
