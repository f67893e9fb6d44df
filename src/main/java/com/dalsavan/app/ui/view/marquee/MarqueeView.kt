/*
 * A ViewFlipper that cycles through one full-size child per adapter item, sliding each in from a
 * direction set in XML. At construction it reads the direction and flip interval from the
 * MarqueeView styleable and loads a matching in/out animation pair, unless both animations are
 * already set. setAdapter stores the adapter and builds every child at once, and start and stop
 * then begin and halt the timed flipping. Children are built only inside setAdapter, so a change
 * in the adapter's data needs another setAdapter call before it shows.
 */
package com.dalsavan.app.ui.view.marquee

import app.ui.adapter.BroadcastMarqueeAdapter
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewFlipper
import com.dalsavan.app.R.styleable
import com.dalsavan.social.R

class MarqueeView(context: Context?, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    /**
     * The style values 0 to 3 match each constant's position in directionArray, which the init
     * block indexes with the XML direction attribute.
     */
    enum class Direction(val style: Int) {
        START_TO_END(0),
        TOP_TO_BOTTOM(1),
        END_TO_START(2),
        BOTTOM_TO_TOP(3)
    }

    private var directionArray = arrayOf(
        Direction.START_TO_END,
        Direction.TOP_TO_BOTTOM,
        Direction.END_TO_START,
        Direction.BOTTOM_TO_TOP,
    )

    private var adapter: BaseMarqueeAdapter? = null

    /**
     * Replaces every child with a fresh view per adapter position, and removing first keeps
     * repeated setAdapter calls from stacking old items. With no adapter, or a count of 0, the
     * flipper is left empty.
     */
    private fun generateView() {
        this.removeAllViews()
        // -1 is MATCH_PARENT, so each item fills the flipper in both directions.
        val layoutParams = ViewGroup.LayoutParams(-1, -1)
        val adapter = this.adapter ?: return
        val size = adapter.count
        for (i in 0 until size) {
            val view: View = adapter.getView(this.context, i, this)
            this.addView(view, layoutParams)
        }
    }

    init {
        if (context != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, styleable.MarqueeView)
            if (typedArray != null) {
                var inAnim = this.inAnimation
                var outAnim = this.outAnimation
                if (inAnim == null || outAnim == null) {
                    // Reads the styleable's first attribute as an index into directionArray. The
                    // default 0 gives START_TO_END, and a value outside 0 to 3 makes the lookup
                    // throw.
                    val index = typedArray.getInt(0, 0)
                    // Flip interval in milliseconds, 2000 when the attribute is absent. It is
                    // applied only when an animation was missing.
                    val interval = typedArray.getInt(1, 2000)
                    this.flipInterval = interval
                    when (directionArray[index]) {
                        Direction.START_TO_END -> {
                            inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_left_in)
                            outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_right_out)
                        }

                        Direction.TOP_TO_BOTTOM -> {
                            inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_top_in)
                            outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_out)
                        }

                        Direction.END_TO_START -> {
                            inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_right_in)
                            outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_left_out)
                        }

                        Direction.BOTTOM_TO_TOP -> {
                            inAnim = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_in)
                            outAnim = AnimationUtils.loadAnimation(context, R.anim.anim_top_out)
                        }
                    }
                }
                // The animations are assigned after recycle. When both were preset, the same
                // objects are simply reassigned.
                typedArray.recycle()
                this.inAnimation = inAnim
                this.outAnimation = outAnim
            }
        }
    }

    /**
     * The cast succeeds only when the stored adapter is a BroadcastMarqueeAdapter or null, and any
     * other BaseMarqueeAdapter type throws here.
     */
    fun getAdapter(): BroadcastMarqueeAdapter? {
        return adapter as BroadcastMarqueeAdapter?
    }

    fun setAdapter(adapter: BaseMarqueeAdapter) {
        this.adapter = adapter
        this.generateView()
    }

    /**
     * Only logs animation start, end and repeat, adding the item count on repeat. It needs
     * outAnimation to be set already, as the init block does when it has a context.
     */
    fun setFinishListener() {
        outAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation?) {
                Log.e("TAG", "onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animation?) {
                Log.e("TAG", "onAnimationEnd")
            }

            override fun onAnimationRepeat(animation: Animation?) {
                Log.e("TAG", "onAnimationRepeat:"+adapter?.count)
            }

        })
    }

    fun start() {
        this.startFlipping()
    }

    fun stop() {
        this.stopFlipping()
    }


}
