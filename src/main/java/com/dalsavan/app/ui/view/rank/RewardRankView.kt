/*
 * Shows a ranked list of reward strings: the first three entries go into three fixed text slots,
 * and every later entry becomes an outlined pill with a coin icon inside a FlexboxLayout. The
 * constructor inflates the layout and fails fast if any required view is missing. setData then
 * splits the list and rebuilds the pills. The pill, text and icon factories read lazily converted
 * dp sizes, so those values are computed on first use, when the context is already set.
 */
package com.dalsavan.app.ui.view.rank

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.LayoutRewardRankBinding
import com.dalsavan.common.UIUtils
import com.dalsavan.social.R
import com.google.android.flexbox.FlexboxLayout
import com.hjq.shape.layout.ShapeLinearLayout
import kotlin.jvm.JvmOverloads

/**
 * @description  财富排行view (金币图标靠中对齐)
 */
class RewardRankView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * These pixel sizes are shared by every pill that generateView and generateImageView create.
     */
    private val radius: Int by lazy { UIUtils.dpToPx(context, 12) }
    private val strokeWidth: Int by lazy { UIUtils.dpToPx(context, 1) }
    private val leftPadding: Int by lazy { UIUtils.dpToPx(context, 12) }
    private val rightPadding: Int by lazy { UIUtils.dpToPx(context, 26) }
    private val verPadding: Int by lazy { UIUtils.dpToPx(context, 4) }
    private val imageSize: Int by lazy { UIUtils.dpToPx(context, 12) }

    private lateinit var binding: LayoutRewardRankBinding


    /**
     * Each findViewById result is checked, and the first missing id is reported through its
     * resource name in a NullPointerException.
     */
    init {
        // 布局初始化
        val containerView = inflater.inflate(R.layout.layout_reward_rank, this)
        var cv = containerView.findViewById<FlexboxLayout?>(R.id.flexbox)
        if (cv == null) {
            throw NullPointerException(
                "Missing required view with ID: " + containerView.getResources().getResourceName(R.id.flexbox)
            )
        }
        val viewc = containerView.findViewById<ImageView?>(R.id.image_1)
        if (viewc == null) {
            throw NullPointerException(
                "Missing required view with ID: " + containerView.getResources().getResourceName(R.id.image_1)
            )
        }
        val viewd = containerView.findViewById<ImageView?>(R.id.image_2)
        if (viewd == null) {
            throw NullPointerException(
                "Missing required view with ID: " + containerView.getResources().getResourceName(R.id.image_2)
            )
        }
        val viewe = containerView.findViewById<ImageView?>(R.id.image_3)
        if (viewe == null) {
            throw NullPointerException(
                "Missing required view with ID: " + containerView.getResources().getResourceName(R.id.image_3)
            )
        }
        val viewf = containerView.findViewById<TextView?>(R.id.tv_rank_reward_1)
        if (viewf == null) {
            throw NullPointerException(
                "Missing required view with ID: " + containerView.getResources().getResourceName(R.id.tv_rank_reward_1)
            )
        }
        var viewg = containerView.findViewById<TextView?>(R.id.tv_rank_reward_2)
        if (viewg == null) {
            throw NullPointerException(
                "Missing required view with ID: " + containerView.getResources().getResourceName(R.id.tv_rank_reward_2)
            )
        }
        var viewh = containerView.findViewById<TextView?>(R.id.tv_rank_reward_3)
        if (viewh == null) {
            throw NullPointerException(
                "Missing required view with ID: " + containerView.getResources().getResourceName(R.id.tv_rank_reward_3)
            )
        }
        // The binding is built from the flexbox and the three top-slot text views, which are the
        // only views setData uses.
        binding= LayoutRewardRankBinding(containerView as ConstraintLayout,cv,viewf,viewg,viewh);
    }

    /**
     * The coin icon is 12 dp square and has a 4 dp start margin, which spaces it from the text
     * added before it in the pill.
     */
    private fun generateImageView(): ImageView {
        val img = ImageView(context)
        val layoutParams = LinearLayout.LayoutParams(imageSize, imageSize)
        layoutParams.marginStart = UIUtils.dpToPx(context, 4)
        img.setImageResource(R.drawable.ic_coin_small)
        img.layoutParams = layoutParams
        return img
    }

    /**
     * Text size and colour are set in code, so every pill entry uses 12 sp white text whatever the
     * theme.
     */
    private fun generateTextView(): TextView {
        val v = TextView(context)
        v.setTextSize(12f)
        v.setTextColor(ContextCompat.getColor(context, com.dalsavan.common.R.color.white))
        return v
    }

    /**
     * clearStrokeGradientColors leaves a single solid stroke colour before the background is
     * built, so the outline is a plain rounded border.
     */
    private fun generateView(): ShapeLinearLayout {
        val l1 = ShapeLinearLayout(context)
        l1.orientation = LinearLayout.HORIZONTAL
        l1.setGravity(Gravity.CENTER)

        val builder = l1.getShapeDrawableBuilder()
        builder.setRadius(radius.toFloat())
        builder.setStrokeColor(Color.parseColor("#FFF787"))
        builder.clearStrokeGradientColors()
        builder.setStrokeSize(strokeWidth)
        // 设定样式
        l1.background = builder.buildBackgroundDrawable()
        l1.setPadding(leftPadding, verPadding, rightPadding, verPadding)

        // These margins are FlexboxLayout parameters, so the pill must be added to a
        // FlexboxLayout, where they space pills 8 dp apart horizontally and 6 dp vertically.
        val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = UIUtils.dpToPx(context, 6)
        layoutParams.bottomMargin = UIUtils.dpToPx(context, 6)
        layoutParams.marginStart = UIUtils.dpToPx(context, 8)
        layoutParams.marginEnd = UIUtils.dpToPx(context, 8)
        l1.layoutParams = layoutParams
        return l1
    }


    /**
     * 渲染
     */
    fun setData(list: MutableList<String>?) {
        Log.i("RewardRankView","list:"+list)
        // A null or empty list returns early and keeps whatever the view showed before.
        if (list.isNullOrEmpty()) {
            return
        }
        // 取消前3越靠前展示时分配的值
        val head = list.take(3).toMutableList()
        // The caller's list is changed in place; for example, ["a","b","c","d","e"] shrinks to
        // ["d","e"], which then become two pills.
        repeat(head.size) { list.removeAt(0) }
        // With fewer than three entries, the missing top slots are shown as empty text.
        binding.tvRankReward1.text = head.get(0)
        binding.tvRankReward2.text = head.getOrElse(1) { "" }
        binding.tvRankReward3.text = head.getOrElse(2) { "" }
        // The old pills are removed first, so calling setData again replaces them instead of
        // adding more.
        binding.flexbox.removeAllViews()
        // Each pill holds the text first and the coin second, so the icon sits after the value.
        for ((idx, v) in list.withIndex()) {
            val l1 = generateView()
            val tv = generateTextView()
            val img = generateImageView()
            tv.text = v
            l1.addView(tv)
            l1.addView(img)
            binding.flexbox.addView(l1)
        }
    }
}
