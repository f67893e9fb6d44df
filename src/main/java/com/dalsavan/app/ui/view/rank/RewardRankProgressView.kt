/*
 * Draws a horizontal reward-tier progress display: a 0–100 progress bar, a row of tier markers
 * under it and a label that follows the fill. The constructor inflates the layout, checks that the
 * required child views exist, wraps them in a binding and sets up the marker list. setData sizes
 * the bar and the marker list from the number of tiers, and turns the income into a bar percentage
 * through calcProgressPercentage. It then refills the adapter and places the label over the end of
 * the fill. Only setData changes what is shown, so it must be called after construction.
 */
package com.dalsavan.app.ui.view.rank

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsavan.app.entity.act.RewardNode
import databinding.LayoutRewardRankProgressBinding
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView
import kotlin.jvm.JvmOverloads

/**
 * @description 财富排行进度条
 */
class RewardRankProgressView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Assigned in init and holds the progress bar, the marker RecyclerView and the top-10 label;
     * every later method reads views through it.
     */
    lateinit var binding: LayoutRewardRankProgressBinding

    private lateinit var adapter: RewardRankProgressAdapter

    /**
     * inflate with a non-null parent attaches the layout to this view and returns the parent, so
     * containerView is this RewardRankProgressView itself.
     */
    init {
        // 布局初始化
        var containerView =
            inflater.inflate(R.layout.layout_reward_rank_progress, this) as ConstraintLayout
        var progressBar = containerView.findViewById<ProgressBar?>(
            R.id.progress_bar
        )
        // Stops construction with an exception that names the missing resource id, so a layout
        // without the bar fails at once rather than on the first setData.
        if (progressBar == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    containerView.getResources().getResourceName(R.id.progress_bar)
                )
            )
        }
        var recyclerView = containerView.findViewById<RecyclerView?>(R.id.recycler_view)
        if (recyclerView == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    containerView.getResources().getResourceName(R.id.recycler_view)
                )
            )
        }
        var tvTop10Income = findViewById<TextView?>(R.id.tv_top10_income)
        if (tvTop10Income == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    containerView.getResources().getResourceName(R.id.tv_top10_income)
                )
            )
        }
        // The binding has to exist before initView runs, because initView configures the
        // RecyclerView through it.
        binding = LayoutRewardRankProgressBinding(containerView, progressBar, recyclerView, tvTop10Income)
        initView()
    }

    /**
     * 根据设定的百分比 计算ProgressBar 对应的进度
     * 以3级渲染为例
     *  ----33.333% ---- 66.666%----100%---
     *        o               o         o
     *  举例: 假设收入为 request=100 的情况：
     *  1. income=0的情况
     *  2. income在 (0,100]区间
     *  3. income在(100,∞)区间
     */
    private fun calcProgressPercentage(income: Float, list: List<RewardNode>): Int {
        // 每区间对应的比例
        val segmentPercent = 100f / list.size
        // Returned when no tier requirement reaches the income, which means a full bar.
        val percentage = 100
        var segmentStart = 0f
        // Tiers are walked in list order, and each required_int is treated as a cumulative
        // threshold, so the list must be sorted ascending for the segment spans to be positive.
        for ((idx, v) in list.withIndex()) {
            // The first tier whose requirement is at least the income decides the segment, and the
            // method returns from inside the loop.
            if (income <= v.required_int) {
                // 有上一个节点时按两节点之间的区间计算
                val segmentFraction: Float = if (this.hasPreviousNode(idx, list.size)) {
                    val previous = list.get(idx - 1);
                    val span = (v.required_int - previous.required_int).toFloat()
                    (income - previous.required_int) / span
                } else {
                    // For the first tier the segment runs from 0 to its requirement; for example,
                    // income 50 with a first requirement of 100 gives a fraction of 0.5.
                    income / v.required_int
                }
                // Example with nodes at 100, 200 and 300 and income 150: segmentPercent is 33.33,
                // segmentStart is 33.33 and segmentFraction is 0.5, so cur is 50.
                var cur = (segmentFraction * segmentPercent + segmentStart).toInt()
                // 防止在左侧到不了，设置系数
                val ratio = 0.7
                // The floor is 70% of one segment, which is 23 for three nodes, so income 0 still
                // shows some fill. Later segments start at segmentStart, which is at least
                // segmentPercent, so they stay above it.
                var min = (segmentPercent * ratio).toInt()
                cur = if (cur < min) min else cur;
                return cur;
            }
            // segmentStart is the percentage where the next segment begins.
            segmentStart = (idx + 1) * segmentPercent
        }
        // Reached when the income is above the last requirement (nodes 100, 200, 300 and income
        // 350 give 100) or when the list is empty and the loop never runs.
        return percentage
    }

    /**
     * 生成top10财富值视图
     */
    private fun generateTop10IncomeView(isShow: Boolean, value: String, percentWidth: Int) {
        // percentWidth is a pixel offset from the start of the progress bar, not a percentage.
        Log.i("RewardRankProgressView", "generateTop10IncomeView x:" + percentWidth)
        if (isShow) {
            binding.tvTop10Income.text = "Top10:".plus(value)
        } else {
            binding.tvTop10Income.text = value
        }
        // post defers the positioning until the label has been laid out with its new text, so
        // width holds the measured size and not 0.
        binding.tvTop10Income.post {
            // top10财富缩小指向刻度值
            var layoutParams = binding.tvTop10Income.layoutParams as ConstraintLayout.LayoutParams
            val vvWidth = binding.tvTop10Income.width
            // Centres the label over the fill end and clamps it at 0; with a fill end at 200 px
            // and a label width of 80 px, the margin is 160 px.
            var startMargin = (percentWidth - vvWidth.toFloat() / 2).toInt();
            layoutParams.marginStart = if (startMargin < 0) 0 else startMargin
            binding.tvTop10Income.layoutParams = layoutParams
        }

    }


    /**
     * The list is horizontal and does not take part in nested scrolling, so it only lays out the
     * tier markers side by side.
     */
    private fun initView() {
        adapter = RewardRankProgressAdapter(context)
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    /**
     * 数据绑定
     */
    fun setData(
        income: Float, top10Income: String, isTop10: Boolean, progressList: List<RewardNode>
    ) {
        // Both widths are fixed dp sizes converted to pixels: 76 dp for a node and 100 dp from one
        // node to the next.
        val eachNodeW = UIUtils.dpToPx(context, 76)
        val eachNodeSpace = UIUtils.dpToPx(context, 100)
        // 设置recycle view 宽度
        var layoutParams = binding.recyclerView.layoutParams
        // For 3 tiers the marker list gets 2 × 100 dp + 38 dp = 238 dp of width.
        layoutParams.width =
            // 左右saceming各一半的距离
            (progressList.size - 1) * eachNodeSpace + eachNodeW / 2
        binding.recyclerView.layoutParams = layoutParams
        // 刻度描述宽度
        val totalNodeWidth = eachNodeW * progressList.size

        // The bar is 76 dp per tier wide, which is 228 dp for 3 tiers, and this same width is used
        // later to turn the percentage into a label position.
        layoutParams = binding.progressBar.layoutParams
        layoutParams.width = totalNodeWidth
        // 重新设定布局尺寸
        binding.progressBar.layoutParams = layoutParams

        // The bar maximum is fixed at 100 so that the value from calcProgressPercentage maps onto
        // it directly.
        binding.progressBar.setMax(100)
        val curVal = calcProgressPercentage(income, progressList)
        Log.i("RewardRankProgressView", "percentage:" + curVal)
        binding.progressBar.setProgress(curVal)
        // The adapter is cleared before the new tiers are added, so repeated calls replace the
        // markers instead of appending to them.
        adapter.clear()
        adapter.addAll(progressList)
        // A progress of 50 on a 228 dp bar puts the label's centre at 114 dp worth of pixels.
        generateTop10IncomeView(
            isTop10, top10Income, (curVal.toFloat() / 100 * totalNodeWidth).toInt()
        )
        return
    }

    /**
     * Returns idx × each as the start of segment idx; for index 0 it returns 0.
     */
    private fun calcPreviousNodeProgress(each: Float, idx: Int): Float {
        if (idx - 1 < 0) {
            return 0f
        }
        return idx * each
    }

    /**
     * True for every index except 0; the size argument is not read.
     */
    private fun hasPreviousNode(idx: Int, size: Int): Boolean {
        // Check if there is a previous node in the list
        return idx != 0
    }

    // 奖励等级进度条刻度adapter
    class RewardRankProgressAdapter(con: Context) : BaseRVAdapter<RewardNode>(con) {
        /**
         * Each marker shows its 1-based position as the tier number, followed by the item's reward
         * and required texts; any view missing from the holder is skipped.
         */
        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val tvNode: ShapeTextView? = holder?.getView(R.id.tv_node)
            val tvReward: TextView? = holder?.getView(R.id.tv_reward)
            val tvRequire: TextView? = holder?.getView(R.id.tv_require)
            val item = mList[position];
            tvNode?.text = "${position + 1}".toString()
            tvReward?.setText(item.reward)
            tvRequire?.setText(item.required)
        }

        /**
         * All rows use the same item layout whatever the view type.
         */
        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_reward_rank_progress
        }
    }


}
