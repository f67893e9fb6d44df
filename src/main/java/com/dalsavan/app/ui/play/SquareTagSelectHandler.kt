/*
 * Stores the clicked tag's value on the square screen's presenter and refreshes it, doing nothing
 * while the presenter is null.
 */
package com.dalsavan.app.ui.play

import com.dalsavan.app.entity.act.SquareTag

class SquareTagSelectHandler(
    private val activity: SquareActivity
) : Function1<SquareTag, Unit> {
    override fun invoke(tag: SquareTag) {
        activity.presenter?.selectedTag = tag.tag
        activity.presenter?.refresh()
    }
}
