/*
 * Marks its tag's position as selected and redraws every tag row so the highlight moves. It then
 * passes the tag to onTagSelected if one is set.
 */
package com.dalsavan.app.ui.play

import android.view.View
import com.dalsavan.app.entity.act.SquareTag

class TagClickListener(
    private val adapter: SquareTagAdapter,
    private val position: Int,
    private val tag: SquareTag
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.selectedPosition = position
        adapter.notifyItemRangeChanged(0, adapter.tags.size)
        adapter.onTagSelected?.invoke(tag)
    }
}
