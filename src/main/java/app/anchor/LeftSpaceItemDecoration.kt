/*
 * Makes RecyclerView items overlap horizontally. The item at adapter position 0 gets no left
 * offset, and every other item gets -5 dp, converted using the constructor's recyclerView context.
 */
package app.anchor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.common.UIUtils

class LeftSpaceItemDecoration(
    private val recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 0
        } else {
            outRect.left = UIUtils.dpToPx(recyclerView.context, -5)
        }
    }
}
