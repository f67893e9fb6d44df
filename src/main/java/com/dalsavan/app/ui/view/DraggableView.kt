/*
 * An image view the user can drag inside its parent, which also moves itself up out of the way of
 * the soft keyboard. On touch down it records the pointer and view positions. Moves past the
 * system touch slop become a drag, clamped to the parent's padded area minus any keyboard height.
 * A release without a drag counts as a click and plays a shrink pulse. A global layout listener,
 * registered only while attached, re-measures the visible window frame and updates keyboardHeight,
 * which the drag bounds also use.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

class DraggableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var initialX = 0f
    private var initialY = 0f
    private var isDragging = false
    /**
     * Minimum pointer travel in pixels, on either axis, before a press becomes a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Pixels covered by the keyboard while it is judged visible, otherwise 0; it is subtracted
     * from the lowest allowed y both when adjusting for the keyboard and when clamping a drag.
     */
    private var keyboardHeight = 0
    private var isKeyboardVisible = false
    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardState() }


    init {
        isClickable = true
        // 检测键盘状态
        checkKeyboardState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        checkKeyboardState()
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        super.onDetachedFromWindow()
    }

    /**
     * The keyboard is judged visible when the part of the screen below the visible window frame
     * exceeds 15% of screen height: with a 2000 px screen and a frame bottom of 1200, 800 > 300,
     * so keyboardHeight becomes 800. The work runs only when visibility flips, so a keyboard that
     * changes height while shown keeps its old value.
     */
    private fun checkKeyboardState() {
        val rootView = rootView ?: return
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)

        val screenHeight = resources.displayMetrics.heightPixels
        val keypadHeight = screenHeight - rect.bottom

        val keyboardVisible = keypadHeight > screenHeight * 0.15 // 15%阈值

        if (keyboardVisible != isKeyboardVisible) {
            isKeyboardVisible = keyboardVisible
            keyboardHeight = if (keyboardVisible) keypadHeight else 0
            adjustPositionForKeyboard()
        }
    }


    private fun adjustPositionForKeyboard() {
        val parentView = parent as? ViewGroup ?: return
        // Lowest y that keeps the view's bottom above the parent's bottom padding and the
        // keyboard; the view is only ever moved up here, never back down when the keyboard hides.
        val maxBottom = parentView.height - height - parentView.paddingBottom - keyboardHeight

        // 如果视图被键盘遮挡，自动上移
        if (y > maxBottom) {
            animate().y(maxBottom.toFloat()).setDuration(200).start()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
                initialX = x
                initialY = y
                // Stops the parent, such as a scrolling container, from taking the gesture while
                // this view may be dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Offsets are measured from the down position, not from the previous move, so the
                // view follows its initial position plus the total travel.
                val totalDeltaX = event.rawX - lastTouchX
                val totalDeltaY = event.rawY - lastTouchY

                if (!isDragging) {
                    if (abs(totalDeltaX) > touchSlop || abs(totalDeltaY) > touchSlop) {
                        isDragging = true
                    }
                }

                if (isDragging) {
                    var newX = initialX + totalDeltaX
                    var newY = initialY + totalDeltaY
                    val parentView = parent as? ViewGroup ?: return true

                    // 键盘状态下调整边界限制
                    val maxBottom =
                        parentView.height - height - parentView.paddingBottom - keyboardHeight
                    // coerceIn needs the minimum to be no greater than the maximum, which holds
                    // only while the view fits inside the parent's padded area.
                    newX = newX.coerceIn(
                        0f + parentView.paddingLeft,
                        (parentView.width - width - parentView.paddingRight).toFloat()
                    )
                    newY = newY.coerceIn(0f + parentView.paddingTop, maxBottom.toFloat())

                    x = newX
                    y = newY
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                if (isDragging) {
                    isDragging = false
                } else {
                    performClick()
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // After clearing the drag state, cancel falls through to the superclass handling.
                isDragging = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Fires the click listeners through the superclass, then shrinks the view to 90% over 100 ms
     * and scales it back with the default duration.
     */
    override fun performClick(): Boolean {
        super.performClick()

        // 添加缩放动画，结束后恢复原大小
        animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
            animate().scaleX(1f).scaleY(1f).start()
        }.start()

        return true
    }
}
