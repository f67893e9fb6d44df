/*
 * Draws a progress track with milestone markers, a rounded flag showing progressText at the
 * current position, and one or two lines of text under each milestone. The setters store data and
 * invalidate. setMilestones also requests layout because onMeasure derives the desired width from
 * the milestones. onSizeChanged stores the width as totalWidth and loads the marker bitmaps the
 * first time. onDetachedFromWindow recycles them, and onAttachedToWindow decodes recycled ones
 * again. Every x position is scaled against the first milestone, or against maxProgress when the
 * list is empty or starts with zero.
 */
package com.dalsavan.app.ui.view.rank

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.toColorInt
import com.dalsavan.common.UIUtils.dpToPx
import com.dalsavan.social.R
import kotlin.math.max

class MilestoneProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val progressBarPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E4E6ED")
        strokeWidth = 15f
        strokeCap = Paint.Cap.ROUND
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF9CAA")
        strokeWidth = 15f
        strokeCap = Paint.Cap.ROUND
    }

    private val flagPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = "#FFFAF0".toColorInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 40f
    }
    private val bottomTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#666666".toColorInt()
        textSize = 40f
    }
    private val levelTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = "#666666".toColorInt()
        textSize = 40f
    }

    /**
     * Pixel constants: paddingOffset is where the track starts, topOffset is the gap above it,
     * maxWidth scales the measured width, and bufferSpace is held back from the progress span and
     * added to the desired width.
     */
    private val paddingOffset = 50f
    private val topOffset = 50f
    private val maxWidth = 1000f
    private val bufferSpace = 150f

    private var progress = 0
    private var progressText: String = ""
    private var maxProgress = 100
    private var milestones: List<Int> = emptyList()
    private var milestoneTexts: List<String> = emptyList()
    private var milestoneLevelTexts: List<String> = emptyList()

    private var totalWidth: Float = 0f

    fun setProgress(progress: Int, text: String) {
        this.progress = progress
        progressText = text
        invalidate()
    }

    fun setMilestones(milestones: List<Int>, milestoneTexts: List<String>) {
        // onDraw reads milestoneTexts by milestone index, so equal sizes keep that lookup in
        // range.
        require(milestones.size == milestoneTexts.size) { "Milestones and texts size must match" }
        this.milestones = milestones
        this.milestoneTexts = milestoneTexts
        requestLayout()
        invalidate()
    }

    private lateinit var completedMilestoneBitmap: Bitmap
    private lateinit var incompleteMilestoneBitmap: Bitmap

    fun setMilestoneLevels(levelTexts: List<String>) {
        // Before milestones are set, any size is accepted; onDraw then draws a level text only for
        // the indexes this list has.
        if (milestones.isNotEmpty()) {
            require(levelTexts.size == milestones.size) { "Level texts size must match milestones size" }
        }
        milestoneLevelTexts = levelTexts
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Bitmaps recycled on detach are decoded again on reattach; bitmaps that were never loaded
        // are left for onSizeChanged.
        if (::completedMilestoneBitmap.isInitialized && completedMilestoneBitmap.isRecycled) {
            completedMilestoneBitmap = progressBitmap(15, 15)
        }
        if (::incompleteMilestoneBitmap.isInitialized && incompleteMilestoneBitmap.isRecycled) {
            incompleteMilestoneBitmap = undoneBitmap(15, 15)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (::completedMilestoneBitmap.isInitialized) completedMilestoneBitmap.recycle()
        if (::incompleteMilestoneBitmap.isInitialized) incompleteMilestoneBitmap.recycle()
    }

    private fun undoneBitmap(w: Int, s: Int): Bitmap {
        return BitmapFactory.decodeResource(
            resources,
            R.drawable.ic_call_duration_def
        )
    }

    private fun progressBitmap(w: Int, s: Int): Bitmap {
        return BitmapFactory.decodeResource(
            resources,
            R.drawable.ic_call_duration_sel
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = progressBarPaint.strokeWidth / 2 + topOffset

        // Example: milestones [0, 50, 100] start with zero, so the denominator is maxProgress 100.
        // Progress 30 gives 0.3, and at a width of 1150 px, progressEndX = 50 + (1150 - 150) * 0.3
        // = 350.
        val progressFraction = progress / (milestones.firstOrNull()?.takeIf { it != 0 } ?: maxProgress).toFloat()

        val totalWidth = (totalWidth).toFloat()
        val progressEndX = paddingOffset + (totalWidth - bufferSpace) * progressFraction

        // Background line
        canvas.drawLine(paddingOffset, centerY, totalWidth, centerY, progressBarPaint)

        // Progress line
        canvas.drawLine(paddingOffset, centerY, progressEndX, centerY, progressPaint)

        // Flag before drawing milestones
        textPaint.setTextSizeSp(context, 11f)

        // The flag height is the 11 sp text size plus 4 dp, and the flag's center is pushed down
        // by half of that so it sits just under the track.
        val flagTextHeight = textPaint.textSize + dpToPx(context, 4)
        textPaint.color = Color.parseColor("#FE526A") // hot pink

        val flagX = progressEndX
        val flagY = centerY + progressBarPaint.strokeWidth / 2 + dpToPx(context, 2)

        drawFlag(canvas, flagX, flagY + flagTextHeight / 2)
        canvas.drawCircle(
            progressEndX,
            centerY,
            dpToPx(context, 5).toFloat(),
            progressPaint
        )
        // Milestones
        milestones.forEachIndexed { index, value ->
            val fraction = value / (milestones.firstOrNull()?.takeIf { it != 0 } ?: maxProgress).toFloat()
            val milestoneX = paddingOffset + (totalWidth - bufferSpace) * fraction

            val milestoneBitmap: Bitmap =
                if (progress >= value) completedMilestoneBitmap else incompleteMilestoneBitmap
            // A zero milestone gets no marker, only its texts
            if (value != 0) {
                // A marker counts as reached when progress is at least its value. It is centered
                // on the point using integer halves of the bitmap size. This needs the bitmaps
                // that onSizeChanged loads.
                canvas.drawBitmap(
                    milestoneBitmap,
                    milestoneX - milestoneBitmap.width / 2,
                    centerY - milestoneBitmap.height / 2,
                    null,
                )
            }

            val text = milestoneTexts[index]
            bottomTextPaint.setTextSizeSp(context, 12f)
            val textY = centerY + dpToPx(context, 33)
            canvas.drawText(
                text, milestoneX - bottomTextPaint.measureText(text) / 2, textY, bottomTextPaint
            )
            if (index < milestoneLevelTexts.size && milestoneLevelTexts[index].isNotEmpty()) {
                val levelText = milestoneLevelTexts[index]
                levelTextPaint.setTextSizeSp(context, 12f)
                val levelTextY =
                    textY + bottomTextPaint.textSize + dpToPx(context, 1) // 1dp gap between text and level
                // The level text is centered like the text above it, but it never starts less than
                // 4 dp from the view's left edge.
                canvas.drawText(
                    levelText,
                    max(
                        milestoneX - levelTextPaint.measureText(levelText) / 2,
                        dpToPx(context, 4).toFloat()
                    ),
                    levelTextY,
                    levelTextPaint
                )
            }
        }
    }

    /**
     * Converts sp to pixels with the display metrics, so text size follows the user's font scale.
     */
    private fun Paint.setTextSizeSp(context: Context, sp: Float) {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics
        )
    }


    private fun drawFlag(canvas: Canvas, x: Float, y: Float) {
        val padding = dpToPx(context, 4) // Padding inside flag
        // This width is measured before the size line below, so it relies on onDraw having already
        // set textPaint to 11 sp. It adds 4 dp on each side, so text starting at left + padding
        // comes out centered.
        val flagWidth = textPaint.measureText(progressText) + padding * 2
        textPaint.setTextSizeSp(context, 11f)

        val flagHeight = textPaint.textSize + dpToPx(context, 4) // Clean height based on text
        val cornerRadius = dpToPx(context, 16).toFloat()

        // Despite their names, top is the lower edge (larger y) and bottom is the upper one; the
        // rect spans y - h/2 to y + h/2 + 5.
        val left = x - flagWidth / 2
        val top = y + (flagHeight / 2)
        val right = x + flagWidth / 2
        val bottom = y - (flagHeight / 2)

        // Draw rounded rectangle as background
        val rect = RectF(left, bottom, right, top + 5)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, flagPaint)

        // Draw centered text
        val textX = left + padding
        val textY = y + textPaint.textSize / 2
        canvas.drawText(progressText, textX, textY, textPaint)
    }


    private fun measuredWidthBasedOnMilestones(): Float {
        // The segment widths telescope to (last - first) / first * maxWidth. Example: [10, 20, 40]
        // normalizes to [1, 2, 4], giving segments of 1000 and 2000 and a total of 3100. An empty
        // or one-item list sums to 0 and returns 100, and a first value of 0 or less returns 1000.
        val finalMilestone: Int = milestones.firstOrNull() ?: maxProgress
        if (finalMilestone <= 0) return maxWidth

        val extraSpacePerSegment = maxWidth * 0.1f
        val scalingFactor = maxWidth

        val normalizedMilestones = milestones.map { value ->
            value.toFloat() / finalMilestone
        }

        val segmentWidths =
            normalizedMilestones.zipWithNext { start, end -> (end - start) * scalingFactor }

        val totalWidth = segmentWidths.sum() + extraSpacePerSegment
        return totalWidth
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired width adds view padding and bufferSpace to the milestone width, and the
        // height is a fixed 250 px. resolveSize lets an exact or at-most parent spec override
        // either value.
        val desiredWidth =
            measuredWidthBasedOnMilestones() + paddingLeft + paddingRight + bufferSpace// to push end points
        val desiredHeight = 250 // Base height
        val width = View.resolveSize(desiredWidth.toInt(), widthMeasureSpec)
        val height = View.resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This runs before the first draw, so onDraw finds both bitmaps loaded here.
        totalWidth = w.toFloat()
        if (!::completedMilestoneBitmap.isInitialized || !::incompleteMilestoneBitmap.isInitialized) {
            completedMilestoneBitmap = progressBitmap(15, 15)
            incompleteMilestoneBitmap = undoneBitmap(15, 15)
        }
        invalidate()

    }
}
