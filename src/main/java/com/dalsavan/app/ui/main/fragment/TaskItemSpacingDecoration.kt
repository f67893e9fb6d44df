/*
 * Adds an 8dp gap below each list item that has an adapter position.
 */
package com.dalsavan.app.ui.main.fragment

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.common.UIUtils

class TaskItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Views with no adapter position get no bottom gap.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return
        }
        outRect.bottom = UIUtils.dpToPx(context, 8)
    }
}
