/*
 * Shared, lazily created action that sends a sort-swap request to the program model, passing a
 * callback that wraps the no-op action.
 */
package com.dalsavan.app.ui.program

import com.dalsavan.app.entity.SortPostEntity
import com.dalsavan.app.util.MoveStepCallback
import com.dalsavan.app.util.ProgramTipsHelper

class MoveStepAction private constructor() : (SortPostEntity) -> Unit {
    override fun invoke(entity: SortPostEntity) {
        ProgramTipsHelper.programModel.value.moveStep(entity, MoveStepCallback(NoOpAction.instance))
    }

    companion object {
        val instance by lazy { MoveStepAction() }
    }

}
