/*
 * Draws a horizontal track with evenly spaced milestone markers, a filled part for the current
 * value, and reward and target labels for each milestone. setData sorts the milestones and stores
 * the current value before requesting a redraw. onDraw maps each milestone to an anchor fraction
 * of the content width. It turns the current value into a fraction by placing it between the last
 * reached target and the next unreached one.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dalsavan.app.entity.task.TaskProgress
import com.dalsavan.common.UIUtils
import com.dalsavan.social.R

/**
 * Horizontal milestone progress: the filled bar is interpolated between milestone anchors by target value,
 * not by raw % of [TaskProgress.currentValue] against the largest target.
 */
class MilestoneProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paintLine = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 8f
        color = Color.parseColor("#E4E6ED")
    }

    private val paintProgress = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 8f
        color = Color.parseColor("#FF9CAA")
    }

    private val paintRewardText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = UIUtils.spToPx(context, 12f).toFloat()
        color = Color.parseColor("#333333")
    }

    private val paintTargetText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = UIUtils.spToPx(context, 12f).toFloat()
        color = Color.parseColor("#666666")
    }

    private val iconTaskGold: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_task_gold)
    private val iconSize = UIUtils.dpToPx(context, 16)

    private var points: List<TaskProgress> = emptyList()
    private var maxValue = 0
    private var currentValue = 0
    /**
     * Suffix for target labels; an empty string shows bare numbers.
     */
    private var unit: String = "min"

    fun setData(list: List<TaskProgress>, unitLabel: String? = null) {
        points = list.sortedBy { it.targetValue }
        maxValue = points.lastOrNull()?.targetValue ?: 0
        // The current value is read only from the lowest-target item; the currentValue fields of
        // the other items are ignored.
        currentValue = points.firstOrNull()?.currentValue ?: 0
        unit = unitLabel ?: "min"
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty()) return

        val startX = paddingLeft.toFloat()
        val contentWidth = width - paddingLeft - paddingRight
        val progressY = height / 2f
        if (contentWidth <= 0) return

        val n = points.size
        if (n == 0) return
        // Anchors are evenly spaced fractions: three points give 0, 0.5 and 1. A single point sits
        // at the right end, at anchor 1.
        val anchors = if (n > 1) {
            points.mapIndexed { i, _ -> i.toFloat() / (n - 1).toFloat() }
        } else {
            listOf(1f)
        }
        val lastAnchor = anchors.last()

        canvas.drawLine(
            startX,
            progressY,
            (contentWidth * lastAnchor) + startX,
            progressY,
            paintLine
        )

        val cv = currentValue
        // Zero-target milestones keep their anchor slot but get no marker, and they are skipped
        // when locating the current value.
        val unlockedByTarget = points.filter { it.targetValue > 0 }
        var linkedProgress = 0f
        if (unlockedByTarget.isNotEmpty()) {
            // With targets 10, 30 and 60 at anchors 0, 0.5 and 1, a current value of 20 finds 10
            // as the last reached target and 30 as the next. The part is (20-10)/20 = 0.5, so
            // progress is 0 + 0.5 × 0.5 = 0.25.
            val reachedIndex = unlockedByTarget.indexOfLast { cv >= it.targetValue }
            if (reachedIndex >= 0) {
                val reachedTop = unlockedByTarget[reachedIndex]
                // Lookups by target value return the first matching index, so duplicated targets
                // resolve to the earliest anchor.
                val idxTop = points.indexOfFirst { it.targetValue == reachedTop.targetValue }
                val nextLocked = unlockedByTarget.getOrNull(reachedIndex + 1)
                if (nextLocked != null) {
                    val idxLocked = points.indexOfFirst { it.targetValue == nextLocked.targetValue }
                    val span = (nextLocked.targetValue - reachedTop.targetValue).toFloat()
                    val part = (cv - reachedTop.targetValue) / span
                    val a0 = anchors[idxTop]
                    val a1 = anchors[idxLocked]
                    linkedProgress = a0 + (a1 - a0) * part
                } else {
                    // Every positive target is reached, so the bar ends at the anchor of the
                    // highest one.
                    linkedProgress = anchors[idxTop]
                }
            } else {
                val firstTarget = unlockedByTarget.first()
                val idxFirst = points.indexOfFirst { it.targetValue == firstTarget.targetValue }
                // Below the first threshold: show partial progress toward the first milestone.
                if (cv > 0 && firstTarget.targetValue > 0) {
                    val part = (cv.toFloat() / firstTarget.targetValue.toFloat()).coerceIn(0f, 1f)
                    // The partial fraction scales the first milestone's anchor: with targets 0, 10
                    // and 20, a value of 5 gives 0.5 × 0.5 = 0.25. When the first milestone sits
                    // at anchor 0 this stays 0; a single point uses the fraction directly.
                    linkedProgress = if (n > 1) part * anchors[idxFirst] else part
                }
            }
        }

        // The fill never passes the last anchor, and when it is drawn it is at least 1 px long.
        val progress = linkedProgress.coerceAtMost(lastAnchor)
        val progressEndX = startX + (contentWidth * progress)

        if (progress > 0f) {
            paintProgress.color = Color.parseColor("#FF9CAA")
            paintProgress.strokeWidth = 8f
            canvas.drawLine(startX, progressY, maxOf(progressEndX, startX + 1f), progressY, paintProgress)
        }

        points.forEachIndexed { index, p ->
            if (p.targetValue == 0) return@forEachIndexed
            // Markers are circles of radius 12 px, filled with the progress color once the current
            // value reaches their target.
            val cx = startX + contentWidth * anchors[index]

            paintProgress.color = if (currentValue >= p.targetValue) {
                Color.parseColor("#FF9CAA")
            } else {
                Color.parseColor("#E4E6ED")
            }
            canvas.drawCircle(cx, progressY, 12f, paintProgress)

            val rewardText = "+${p.rewardCount}"
            val textWidth = paintRewardText.measureText(rewardText)
            // Both labels are right-aligned to 12 px past the marker center; the reward text has
            // its baseline 60 px below the track, and the target text 40 px above it.
            val textX = cx + 12f - textWidth
            val textY = progressY + 60f
            val rect = Rect()
            paintRewardText.getTextBounds(rewardText, 0, rewardText.length, rect)
            // The glyph bounds have a negative top, so adding their midpoint to the baseline gives
            // the vertical center of the drawn text, and the icon is centered on it.
            val textCenterY = textY + ((rect.top + rect.bottom) / 2f)

            iconTaskGold?.let { icon ->
                val iconRight = textX - iconSize
                val iconLeft = iconRight - UIUtils.dpToPx(context, 4)
                val iconTop = textCenterY - iconSize / 2f
                val iconBottom = textCenterY + iconSize / 2f
                // The icon is iconSize pixels wide and ends 4 dp left of the reward text.
                icon.setBounds(
                    iconLeft.toInt(),
                    iconTop.toInt(),
                    (textX - UIUtils.dpToPx(context, 4)).toInt(),
                    iconBottom.toInt()
                )
                icon.draw(canvas)
            }
            canvas.drawText(rewardText, textX, textY, paintRewardText)

            val targetText = if (unit.isNotEmpty()) {
                "${p.targetValue}$unit"
            } else {
                "${p.targetValue}"
            }
            val targetWidth = paintTargetText.measureText(targetText)
            canvas.drawText(targetText, cx + 12f - targetWidth, progressY - 40f, paintTargetText)
        }
    }
}
