/*
 * One layout-change listener for five kinds of target, cast to the matching type at the start of
 * each branch. Kind 0 watches the chat screen's bottom edge and reacts to large height changes.
 * Kinds 1 and 2 act only when the width or height changed. Kind 3 works out whether a compact
 * layout is needed and posts follow-up work. Any other kind posts a HideViewRunnable whenever an
 * edge moves.
 */
package app.chat.handlers

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.media3.ui.PlayerControlView
import app.ui.listener.HideViewRunnable
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.util.FilterPresets
import com.google.android.material.carousel.CarouselLayoutManager
import kotlin.math.max
import kotlin.math.min
import preview.PreviewChecks

class LayoutChangeHandler(private val target: Any, private val kind: Int) :
View.OnLayoutChangeListener {

override fun onLayoutChange(
v: View?,
left: Int,
top: Int,
right: Int,
bottom: Int,
oldLeft: Int,
oldTop: Int,
oldRight: Int,
oldBottom: Int
) {
when (kind) {
0 -> {

        target as ChatActivity
        // ChatActivityTask kind 0 sets this flag right before scrolling, so the layout change
        // caused by that scroll is skipped once.
        if(target.ignoreNextLayout){
            target.ignoreNextLayout=false
            return
        }
        if (oldBottom == bottom) {
            Log.i("ChatActivity","oldBottom == bottom")
            return
        }
        if (FilterPresets.selectedFilterCode.contains(target.presenter?.receiveId.toString())) {
            Log.i("ChatActivity"," is official")
            return
        }
        val maxBottom = max(bottom, oldBottom)
        val minBottom = min(bottom, oldBottom)
        // Integer ratio of the larger bottom to the smaller one: going from 1800 to 900 gives 2,
        // from 1800 to 1200 gives 1, and a zero bottom forces 1, so neither branch below runs.
        val change = if (maxBottom != 0 && minBottom != 0) maxBottom / minBottom else 1
        Log.i("ChatActivity","oldBottom == ${oldBottom}")
        Log.i("ChatActivity","bottom == ${bottom}")
        // A bottom that at least halves hides the item picker's blocked groups; one that at least
        // doubles calls onKeyboardHidden. Smaller changes reach only the visibility callback
        // below.
        if (bottom < oldBottom && change >= 2) {
            val blockedGroups = target.itemPicker?.blockedGroups
            if (blockedGroups != null) {
                blockedGroups.visibility = View.GONE
            }
        } else if (bottom > oldBottom && change >= 2) {
            target.onKeyboardHidden()
        }

        if(bottom != oldBottom){
            target.onKeyboardVisibilityChanged()
        }
    }

    1 -> {
        target as PreviewView
        if ((right - left) != (oldRight - oldLeft) ||
            (bottom - top) != (oldBottom - oldTop)
        ) {
            target.a()
            PreviewChecks.check()
            target.display
            target.viewPort
        }
    }

    2 -> {
        target as PlayerControlView
        if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) {
            val popupWindow = target.k
            if (popupWindow.isShowing) {
                target.q()
                // With -1 for width and height, update keeps the popup's size and only moves it.
                // It is anchored to v at offsets taken from the target's width, the popup's size
                // and target.l.
                popupWindow.update(
                    v,
                    (target.width) - popupWindow.width - target.l,
                    -popupWindow.height - target.l,
                    -1,
                    -1
                )
            }
        }
    }

    3 -> {
        target as androidx.media3.ui.t_2
        val layoutWidth = target.a.width - target.a.getPaddingLeft() - target.a.getPaddingRight()
        val layoutHeight = target.a.height - target.a.getPaddingBottom() - target.a.getPaddingTop()
        val centerView = target.c
        val centerWidth = androidx.media3.ui.t_2.c(centerView) -
            (if (centerView != null) centerView.paddingLeft + centerView.paddingRight else 0)
        var centerHeight = 0
        if (centerView != null) {
            centerHeight = centerView.height
            val params = centerView.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                centerHeight += params.topMargin + params.bottomMargin
            }
        }
        centerHeight -= if (centerView != null) centerView.paddingTop + centerView.paddingBottom else 0
        val minWidth = max(centerWidth, androidx.media3.ui.t_2.c(target.i) + androidx.media3.ui.t_2.c(target.k))
        val bottomView = target.d
        var bottomHeight = 0
        if (bottomView != null) {
            bottomHeight = bottomView.height
            val params = bottomView.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                bottomHeight += params.topMargin + params.bottomMargin
            }
        }

        // Compact mode when the content does not fit the available space
        val useCompactLayout = !(layoutWidth > minWidth && layoutHeight > bottomHeight * 2 + centerHeight)
        // Example: a width of 400 against a minWidth of 300, and a height of 200 against 2 × 50 +
        // 80 = 180, keep the full layout. A height of 180 would switch to compact, because both
        // comparisons are strict. Work is posted only when the flag flips.
        if (target.A != useCompactLayout) {
            target.A = useCompactLayout
            v?.post(androidx.media3.ui.p_2(target, 1))
        }
        // Only width changes count here, and the second posted task runs only in the full layout.
        val isLayoutChanged = (right - left) != (oldRight - oldLeft)
        if (!target.A && isLayoutChanged) {
            v?.post(androidx.media3.ui.p_2(target, 2))
        }
    }

    else -> {
        target as CarouselLayoutManager
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // Posted rather than run inline, so it runs after this layout callback returns.
            v?.post(HideViewRunnable(target, 28))
        }
    }
}
}

}
