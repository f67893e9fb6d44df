/*
 * Draws a full-circle track in barColor and then a progress arc that starts at 90 degrees, which
 * is the bottom of the circle because canvas angles run clockwise from three o'clock. It also
 * draws a percent label on an inner circle, placed at the angle where the arc ends. Changing
 * progress only redraws. Changing width or color rebuilds the two stroke paints through initPaint
 * and then redraws.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.dalsavan.common.UIUtils
import kotlin.jvm.JvmOverloads
import kotlin.math.cos
import kotlin.math.sin

class CircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val progressPaint: Paint
    private val barPaint: Paint
    private val textPaint: Paint
    /**
     * Read as a percentage, so 50 gives a 180 degree sweep; the value is not clamped.
     */
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var barWidth: Int = 2
        set(value) {
            field = value
            initPaint()
            invalidate()
        }

    var progressColor: Int = Color.RED
        set(value) {
            field = value
            initPaint()
            invalidate()
        }

    var barColor: Int = Color.WHITE
        set(value) {
            field = value
            initPaint()
            invalidate()
        }

    private val barRect = RectF()
    /**
     * Computed once from the initial barWidth of 2, giving dpToPx(10). Later barWidth changes do
     * not move the label.
     */
    private val textOffset = UIUtils.dpToPx(context, 8 + barWidth)

    init {
        progressPaint = Paint().apply {
            isAntiAlias = true
            color = progressColor
            style = Paint.Style.STROKE
            strokeWidth = UIUtils.dpToPx(context, barWidth).toFloat()
        }

        barPaint = Paint().apply {
            isAntiAlias = true
            color = barColor
            style = Paint.Style.STROKE
            strokeWidth = UIUtils.dpToPx(context, barWidth).toFloat()
        }

        // The label color is copied from barColor here only. initPaint does not touch textPaint,
        // so a later barColor change leaves the label color as it was.
        textPaint = Paint().apply {
            isAntiAlias = true
            color = barColor
            style = Paint.Style.FILL
            textSize = UIUtils.spToPx(context, 8f).toFloat()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The inset is barWidth in raw pixels plus 1 on every side. The stroke width itself is
        // barWidth converted from dp.
        barRect.set(
            1f + barWidth,
            1f + barWidth,
            w.toFloat() - 1f - barWidth,
            h.toFloat() - 1f - barWidth
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(barRect, 0f, 360f, true, barPaint)

        // Dividing by 100f keeps the fraction. For example, progress 25 gives 0.25 × 360 = 90
        // degrees.
        val sweepAngle = progress / 100f * 360f // 根据进度计算角度
        canvas.drawArc(barRect, 90f, sweepAngle, false, progressPaint)

        drawTextPosition(canvas)
    }

    private fun drawTextPosition(canvas: Canvas?) {
        val centerX = width / 2
        val centerY = height / 2
        // The radius comes from the width only. For example, a width of 100px with a textOffset of
        // 20px gives a radius of 30.
        val mRadius = centerX - textOffset //半径
        val angle = progress / 100f * 360f
        // The 90 degree shift matches the arc's start. At progress 0, cos is 0 and sin is 1, so
        // the label sits at (centerX, centerY + radius), the bottom of the circle. The default
        // left alignment starts the text at x, with its baseline at y.
        val radians = Math.toRadians((angle + 90f).toDouble())
        val x = cos(radians).toFloat() * mRadius + centerX
        val y = mRadius * sin(radians).toFloat() + centerY
        canvas?.drawText("${progress}%", x, y, textPaint)
    }

    private fun initPaint() {
        barPaint.apply {
            isAntiAlias = true
            color = barColor
            style = Paint.Style.STROKE
            strokeWidth = UIUtils.dpToPx(context, barWidth).toFloat()
        }
        progressPaint.apply {
            isAntiAlias = true
            color = progressColor
            style = Paint.Style.STROKE
            strokeWidth = UIUtils.dpToPx(context, barWidth).toFloat()
        }
    }
}
