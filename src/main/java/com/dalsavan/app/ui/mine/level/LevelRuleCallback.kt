/*
 * Adapts a two-string callback so each title and rule pair opens the activity's info dialog.
 */
package com.dalsavan.app.ui.mine.level

internal class LevelRuleCallback(
    private val activity: LevelActivity
) : Function2<String, String, Unit> {
    override fun invoke(title: String, rule: String) {
        activity.showInfoDialog(title, rule)
    }
}
