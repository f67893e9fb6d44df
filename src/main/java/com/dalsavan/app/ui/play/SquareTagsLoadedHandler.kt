/*
 * Appends newly loaded tags to the end of the square screen's tag adapter.
 */
package com.dalsavan.app.ui.play

import com.dalsavan.app.entity.act.SquareTag

class SquareTagsLoadedHandler(
    private val activity: SquareActivity
) : Function1<List<SquareTag>?, Unit> {
    override fun invoke(tags: List<SquareTag>?) {
        val tagAdapter = activity.tagAdapter
        if (!tags.isNullOrEmpty()) {
            // The old size is the first inserted position, so 3 existing tags plus 2 new notifies
            // positions 3 and 4.
            val start = tagAdapter.tags.size
            tagAdapter.tags.addAll(tags)
            tagAdapter.notifyItemRangeInserted(
                start, tags.size
            )
        }
    }
}
