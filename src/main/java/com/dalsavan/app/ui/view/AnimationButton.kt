/*
 * A text view that shrinks to 88% on press and grows back on release or cancel, then delivers its
 * click after the grow-back. Both scale animators are built lazily and feed onAnimationUpdate,
 * which is registered as their listener on attach and removed on detach. The animation and click
 * run only when an OnClickListener is set, and every touch event is consumed, even while disabled.
 */
package com.dalsavan.app.ui.view

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.dalsavan.common.LogUtils

class AnimationButton @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context!!, attrs, defStyle), ValueAnimator.AnimatorUpdateListener {

    //演出开始
    private val animStart: ValueAnimator by lazy {
        // Both holders run from 1 to 0.88 over 100 ms, so a press shrinks the text by 12 percent
        // in each direction.
        ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.88f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.88f)
        ).apply {
            duration = 100
            interpolator = LinearInterpolator()
            repeatCount = 0
        }
    }

    //演出结束
    private val animEnd: ValueAnimator by lazy {
        ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("scaleX", 0.88f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0.88f, 1f)
        ).apply {
            duration = 100
            interpolator = LinearInterpolator()
            repeatCount = 0
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // animatedValue 返回的 Value 对应的是效果的参数
        // 不同的动画 Value 的取值范围不一样，比如有 int 型、Color、float 型
        scaleX = animation.animatedValue as Float
        scaleY = animation.animatedValue as Float
    }

    /**
     * Listeners are added on every attach and cleared on every detach, so attaching again does not
     * stack duplicate listeners.
     */
    override fun onAttachedToWindow() {
        animStart.addUpdateListener(this)
        animEnd.addUpdateListener(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        animStart.removeAllUpdateListeners()
        animEnd.removeAllUpdateListeners()
        super.onDetachedFromWindow()
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        LogUtils.log("action=${event?.action}")
        // A disabled button swallows the event with no animation and no click.
        if (!isEnabled) return true
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Skips a restart while the shrink is still running, e.g. on a repeated DOWN.
                if (hasOnClickListeners() && !animStart.isRunning) {
                    animStart.start()
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 没有点击事件，就不响应动画了
                if (hasOnClickListeners()) {
                    if (!animEnd.isRunning) {
                        animEnd.start()
                    }

                    //使用 Runnable 的方式通过调用 performClick() 来回调 OnClickListener 接口
                    if (event?.action == MotionEvent.ACTION_UP) {
                        // The 110 ms delay lets the 100 ms grow-back finish first;
                        // super.onTouchEvent is never called, so this post is how a touch reaches
                        // the click listener, and CANCEL never clicks.
                        postDelayed({ performClick() }, 110)
                    }
                }
            }
        }
        // 返回 true 表示点击事件被消耗
        return true
    }
}
