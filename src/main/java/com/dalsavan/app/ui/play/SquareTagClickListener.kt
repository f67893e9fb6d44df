/*
 * Click listener for one tag row that marks the row as selected, redraws every row so the old
 * highlight clears, then reports the tag.
 */
package com.dalsavan.app.ui.play

import android.view.View
import com.dalsavan.app.entity.act.SquareTag

class SquareTagClickListener(
    private val adapter: SquareTagAdapter,
    private val position: Int,
    private val tag: SquareTag
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedPosition = position
        adapter.notifyItemRangeChanged(
            0,
            adapter.tags.size
        )
        adapter.onTagSelected?.invoke(tag)
    }
}
