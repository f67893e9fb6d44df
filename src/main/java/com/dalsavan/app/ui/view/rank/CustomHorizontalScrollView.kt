/*
 * Keeps sideways drags inside this scroller instead of letting an enclosing scrollable parent take
 * them, but only while the view has room to scroll horizontally. On a down event,
 * onInterceptTouchEvent records the start point and blocks the parent. On a move, it takes the
 * gesture once the drag is clearly horizontal. onTouchEvent keeps the parent blocked during that
 * drag and releases it on up or cancel. lastX, lastY and isHorizontalScroll are shared by both
 * handlers and reset on every down.
 */
package com.dalsavan.app.ui.view.rank

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * These hold the down point and are not updated on move, so the deltas are measured from where
     * the gesture started.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Set once a move is judged horizontal; onTouchEvent reads it to block the parent again during
     * the drag.
     */
    private var isHorizontalScroll = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                isHorizontalScroll = false

                // Disable parent intercept if we can scroll horizontally
                if (canScrollHorizontally(1) || canScrollHorizontally(-1)) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!canScrollHorizontally(1) && !canScrollHorizontally(-1)) {
                    return false // Let parent handle if we can't scroll
                }

                val deltaX = abs(ev.x - lastX)
                val deltaY = abs(ev.y - lastY)

                // Only intercept if we're clearly scrolling horizontally
                if (deltaX > deltaY * 2 && deltaX > 8) {
                    isHorizontalScroll = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                isHorizontalScroll = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (isHorizontalScroll) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Always allow parent to intercept after scroll ends
                parent?.requestDisallowInterceptTouchEvent(false)
                isHorizontalScroll = false
            }
        }
        return super.onTouchEvent(ev)
    }
}
