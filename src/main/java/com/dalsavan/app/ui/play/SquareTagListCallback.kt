/*
 * Appends loaded tags to the activity's tag adapter and redraws its rows; a null or empty list
 * changes nothing.
 */
package com.dalsavan.app.ui.play

import com.dalsavan.app.entity.act.SquareTag
import kotlin.jvm.internal.Lambda

internal class SquareTagListCallback(private val activity: SquareActivity) : Lambda<Unit>(1), Function1<List<SquareTag>?, Unit> {

    override fun invoke(list: List<SquareTag>?) {
        val adapter = activity.tagAdapter
        if (!list.isNullOrEmpty()) {
            // Existing tags are kept, so a repeated list is added again.
            val tags = adapter.tags
            val start = tags.size
            tags.addAll(list)
            adapter.notifyItemRangeInserted(start, list.size)
        }
    }

}
