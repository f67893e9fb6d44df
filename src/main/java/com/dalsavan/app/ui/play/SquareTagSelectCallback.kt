/*
 * Stores the chosen tag's value as the presenter's tagId before refreshing, so the refresh uses
 * the new tag; without a presenter nothing happens.
 */
package com.dalsavan.app.ui.play

import com.dalsavan.app.entity.act.SquareTag
import kotlin.jvm.internal.Lambda

internal class SquareTagSelectCallback(private val activity: SquareActivity) : Lambda<Unit>(1), Function1<SquareTag, Unit> {

    override fun invoke(squareTag: SquareTag) {
        val tag = squareTag
        (activity.presenter as SquareActivity.SquarePresenter?)?.tagId = tag.tag
        (activity.presenter as SquareActivity.SquarePresenter?)?.refresh()
    }

}
