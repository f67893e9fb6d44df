/*
 * Shows tags as rounded text chips built in code and highlights the chip at selectedPosition. Each
 * bind attaches a new TagClickListener, which updates selectedPosition, redraws the rows and
 * reports the tag through onTagSelected. tags is filled from outside and sets the item count, so
 * whoever changes it must notify the adapter.
 */
package com.dalsavan.app.ui.play

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.entity.act.SquareTag
import com.dalsavan.common.R
import com.dalsavan.common.UIUtils
import com.hjq.shape.view.ShapeTextView

/**
 * 标签适配器
 */
class SquareTagAdapter(private val activity: SquareActivity) : RecyclerView.Adapter<SquareTagAdapter.TagViewHolder>() {

    /**
     * Starts at 0, so the first tag looks selected before any click.
     */
    var selectedPosition: Int = 0
    var onTagSelected: ((SquareTag) -> Unit)? = null

    /**
     * Spacing is converted from dp to pixels once, when the adapter is built, using the activity's
     * resources.
     */
    private val paddingHorizontal = UIUtils.dpToPx(activity, 12)
    private val paddingVertical = UIUtils.dpToPx(activity, 5)
    private val marginStart = UIUtils.dpToPx(activity, 8)
    private val marginTop = UIUtils.dpToPx(activity, 12)
    private val marginBottom = UIUtils.dpToPx(activity, 16)

    val tags: ArrayList<SquareTag> = arrayListOf()

    override fun getItemCount(): Int = tags.size

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = holder.tagView
        val bean = tags[position]

        // Both branches set text color and background, so a recycled chip never keeps the selected
        // look of another position.
        if (position == selectedPosition) {
            tag.setTextColor(Color.parseColor("#FD5269"))

            val builder = tag.shapeDrawableBuilder
            builder.setRadius(24f)
            builder.setSolidColor(Color.parseColor("#FDF0E7"))
            tag.background = builder.buildBackgroundDrawable()
        } else {
            tag.setTextColor(Color.parseColor("#999999"))
            val builder = tag.shapeDrawableBuilder
            builder.setRadius(24f)
            builder.setSolidColor(Color.parseColor("#FFFFFF"))
            tag.background = builder.buildBackgroundDrawable()
        }
        tag.text = bean.tag_text

        // The listener holds the position it was bound with and is replaced on every bind, so a
        // click always reports the row now shown.
        tag.setOnClickListener(TagClickListener(this, position, bean))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        // Chips start with a white rounded background, 12 sp text and padding; onBindViewHolder
        // then replaces color and background to match the selection.
        val tagView = ShapeTextView(activity)

        val builder = tagView.shapeDrawableBuilder
        builder.setSolidColor(ContextCompat.getColor(activity, R.color.white))
        builder.setRadius(24f)
        tagView.background = builder.buildBackgroundDrawable()
        tagView.textSize = 12f
        tagView.setPadding(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )
        // Wrap-content params with start, top and bottom margins space the chips apart.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.marginStart = marginStart
        layoutParams.bottomMargin = marginBottom
        layoutParams.topMargin = marginTop
        tagView.layoutParams = layoutParams
        return TagViewHolder(tagView)
    }

    class TagViewHolder(val tagView: ShapeTextView) : RecyclerView.ViewHolder(tagView)

}
