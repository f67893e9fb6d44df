/*
 * Applies one WorkResponse to an AnchorFragment's views, one nullable section at a time, so a null
 * section leaves its widgets as they were. Several sections also leave state on the fragment that
 * the next response relies on. The countdown subscription is disposed and replaced, and
 * pendingTag, startTime and animator let a changed diamond count animate from the value shown
 * before. The guide section fills the shared GuideStepController with steps when the server asks
 * for a guide, and ticks of the bottom countdown are rendered by CountdownTickHandler.
 */
package app.anchor

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import app.store.ConfigStore
import com.dalsavan.app.entity.work.WorkResponse
import com.dalsavan.app.ui.view.TipsPopupWindow
import com.dalsavan.app.util.startCountdown
import com.dalsavan.social.R
import com.evlato.event.Analytics
import guide.ui.GuideStep
import guide.ui.GuideStepController

internal class WorkResponseConsumer(
    private val fragment: AnchorFragment
) : (WorkResponse) -> Unit {
    override fun invoke(data: WorkResponse) {
        data.todayData?.let { todayData ->
            fragment.binding.tvTodayTime.text = todayData.time
            fragment.binding.tvTodayCoins.text = todayData.coins
            fragment.binding.tvTodayCalls.text = todayData.calls
            fragment.binding.tvTodayRate.text = todayData.rate
            fragment.context?.let {
                // A new TipsPopupWindow replaces the fragment's previous one on every response
                // that carries todayData, but only while the fragment has a context.
                fragment.popupWindow = TipsPopupWindow(it, todayData.tips)
            }
        }

        data.levelData?.let { levelData ->
            fragment.binding.ivLevel.setImageURI(levelData.levelImg)
            fragment.binding.tvCallPrice.text = levelData.callPrice

            if (levelData.callPriceRedPoint) {
                fragment.binding.ivCallPriceRedPoint.visibility = View.VISIBLE
            } else {
                fragment.binding.ivCallPriceRedPoint.visibility = View.GONE
            }
        }

        // 新手引导
        if (data.showNewGuide && GuideStepController.currentStepLive.value == null) {
            // 检查 Fragment 是否可用
            if (fragment.isAdded && fragment.isResumed && fragment.view != null) {
                // The guide starts only when the response asks for it and no step is currently
                // live, so a repeated response does not restart a running guide; the fragment must
                // also be added and resumed and have a view.
                Log.d("UserGuide", "Fragment is active, starting user guide.")
                val stepLayoutIds = listOf(
                    R.layout.layout_guide_step_start,
                    R.layout.layout_guide_step_1,
                    R.layout.layout_guide_step_2,
                    R.layout.layout_guide_step_3,
                    R.layout.layout_guide_step_4,
                    R.layout.layout_guide_step_5,
                    R.layout.layout_guide_step_6,
                )
                if (stepLayoutIds.isEmpty()) {
                    GuideStepController.endGuide()
                } else {
                    // 按顺序生成引导步骤，并从第一步开始
                    val steps = stepLayoutIds.mapIndexed { index, layoutId ->
                        GuideStep(index, stepLayoutIds.size, layoutId)
                    }
                    // Each of the seven layouts becomes GuideStep(index, 7, layoutId), so
                    // layout_guide_step_2 becomes GuideStep(3, 7, …). The controller is then
                    // pointed at index 0, its live step is set to the first step, and finished is
                    // cleared.
                    GuideStepController.steps = steps
                    GuideStepController.currentIndex = 0
                    GuideStepController.currentStepData.setValue(steps[0])
                    GuideStepController.finished.setValue(false)
                }
            } else {
                // The request is dropped here; a later response with showNewGuide finds the
                // fragment resumed before the guide starts.
                Log.w(
                    "UserGuide",
                    "Fragment is not active. Won't start user guide. isAdded=${fragment.isAdded}, isResumed=${fragment.isResumed}"
                )
            }
        }

        // 总通话时长
        data.totalCallDuration?.let { totalDuration1 ->
            fragment.totalCallDuration = totalDuration1
            fragment.binding.tvTotalDurationTitle.text = totalDuration1.title
            // 设置进度
            fragment.binding.pbTotalDuration.setProgress(
                totalDuration1.currentValInt,
                totalDuration1.currentValStr
            )
            // 设置里程碑
            val nodeList = ArrayList(totalDuration1.callNode.map { it.requiredInt })
            // All three milestone lists are mapped from the same callNode list: numeric
            // thresholds, their display strings, and level labels. They stay index-aligned, with
            // one entry per node.
            val nodeListString = totalDuration1.callNode.map { it.required }.toMutableList()
            fragment.binding.pbTotalDuration.setMilestones(nodeList, nodeListString)
            // 设置里程碑文本（自定义显示）
            val nodeListMsgList = totalDuration1.callNode.map { it.getLevel }.toMutableList()
            fragment.binding.pbTotalDuration.setMilestoneLevels(nodeListMsgList)
        }

        // 平均通话时长
        data.averageCallDuration?.let { totalDuration1 ->
            fragment.averageCallDuration = totalDuration1
            fragment.binding.tvAverageDurationTitle.text = totalDuration1.title
            // 设置进度
            fragment.binding.pbAverageDuration.setProgress(
                totalDuration1.currentValInt,
                totalDuration1.currentValStr
            )

            // 设置里程碑
            val nodeList = ArrayList(totalDuration1.callNode.map { it.requiredInt })
            // Same milestone setup as the total-duration bar, applied to the average-duration bar.
            val nodeListString = totalDuration1.callNode.map { it.required }.toMutableList()
            fragment.binding.pbAverageDuration.setMilestones(nodeList, nodeListString)

            // 设置里程碑文本（自定义显示）
            val nodeListMsgList = totalDuration1.callNode.map { it.getLevel }.toMutableList()
            fragment.binding.pbAverageDuration.setMilestoneLevels(nodeListMsgList)
        }

        // 底部条
        data.bottomToast?.let { bottomToast ->
            val pre = bottomToast.pre
            val refreshTime = bottomToast.refreshTime  // 单位：秒
            val suf = bottomToast.suf

            fragment.subscription?.dispose()  // 取消上一次计时（如果有）
            // A zero or negative refresh time clears the toast and leaves no countdown running,
            // since the previous subscription was already disposed.
            if (refreshTime <= 0) {
                fragment.binding.tvBottomToast.text = ""
            } else {
                // The handle is stored on the fragment so the next response with a bottomToast can
                // dispose it before starting another.
                fragment.subscription = startCountdown(
                    fragment.lifecycle,
                    refreshTime,
                    CountdownTickHandler(fragment, pre, suf)
                )
            }
        }

        // 任务中心
        data.taskCenter?.let { taskCenter ->
            if (taskCenter.isNotEmpty()) {
                // Only the first three items are bound, by index, to task slots 1 to 3, and extra
                // items are ignored. A slot with no item keeps its previous text and listener.
                for ((index, taskCenterItem) in taskCenter.withIndex()) {
                    when (index) {
                        0 -> {
                            fragment.binding.tvTask1Title.text = taskCenterItem.title
                            fragment.binding.tvTask1Content.text = taskCenterItem.content
                            fragment.binding.llTask1.setOnClickListener(
                                TaskCenterClickListener(taskCenterItem, fragment, 0)
                            )
                        }

                        1 -> {
                            fragment.binding.tvTask2Title.text = taskCenterItem.title
                            fragment.binding.tvTask2Content.text = taskCenterItem.content
                            fragment.binding.llTask2.setOnClickListener(
                                TaskCenterClickListener(taskCenterItem, fragment, 1)
                            )
                        }

                        2 -> {
                            // The "click_call_task" event is sent when the third task is bound
                            // from a response, not when the user taps it.
                            val params = hashMapOf<String, Any?>("is_jump" to taskCenterItem.isJump)
                            Analytics.trackEventWithParams("click_call_task", params)

                            fragment.binding.tvTask3Title.text = taskCenterItem.title
                            fragment.binding.tvTask3Content.text = taskCenterItem.content
                            fragment.binding.llTask3.setOnClickListener(
                                TaskCenterClickListener(taskCenterItem, fragment, 2)
                            )
                        }
                    }
                }
            }
        }

        // 收益排行
        data.rewardRank?.let { rewardRank ->
            if (rewardRank.isNotEmpty() && fragment.context != null) {
                // The ranking is replaced only when the response has entries and the fragment has
                // a context; an empty list leaves the previous ranking shown.
                fragment.adapter?.clear()
                fragment.adapter?.addAll(rewardRank)
            }
        }

        // help url
        data.helpUrl?.let { helpUrl ->
            if (helpUrl.isNotEmpty()) {
                fragment.binding.clHelpCenter.tag = helpUrl
                ConfigStore.getInstance().put(helpUrl, "help_center_url")
            }
        }

        // 通话钻石数量
        data.anchorIncome?.let { anchorIncome ->
            val currentTag = anchorIncome.diamonds
            // pendingTag is the diamonds text from the previous response, and startTime is the
            // count the next animation starts from.
            val lastTag = fragment.pendingTag

            // 只有在数据确实变化时才执行动画
            if (lastTag == null || lastTag == currentTag) {
                // 首次或值未变化，直接设置文本并更新缓存值
                fragment.binding.tvDiamonds.text = currentTag
                fragment.startTime = AnchorFragment.parseCount(currentTag)
            } else {
                // 值发生变化，先取消可能正在进行的动画
                fragment.animator?.cancel()

                // 解析当前值
                val endTime = AnchorFragment.parseCount(currentTag)

                // The texts differ but parse to the same count, so the new text is set with no
                // animation.
                if (endTime == fragment.startTime) {
                    fragment.binding.tvDiamonds.text = currentTag
                } else {
                    // 创建从上次显示的值到当前值的动画
                    val animator = ValueAnimator.ofFloat(
                        fragment.startTime.toFloat(),
                        endTime.toFloat()
                    ).apply {
                        duration = 1000L
                        interpolator = AccelerateDecelerateInterpolator()

                        // Each frame shows the value in the final text's format (AnimatorUpdateHandler's
                        // kind 0, which stays out with the library's lift animation merged into it).
                        addUpdateListener { frame ->
                            val number = (frame.animatedValue as Float).toLong()
                            // Each frame is formatted in the style of the final text, with "K"
                            // checked before "M" and before a comma. For example, a currentTag of
                            // "12.5K" at frame value 8000 shows "8.0K".
                            fragment.binding.tvDiamonds.text = when {
                                currentTag.contains("K", ignoreCase = true) -> String.format("%.1fK", number / 1000.0)
                                currentTag.contains("M", ignoreCase = true) -> String.format("%.1fM", number / 1000000.0)
                                currentTag.contains(",") -> java.text.DecimalFormat("#,###").format(number)
                                else -> number.toString()
                            }
                        }
                        addListener(CountUpEndListener(fragment, currentTag, endTime))
                    }
                    // The running animator is kept on the fragment so the next changed value can
                    // cancel it before starting a new one.
                    fragment.animator = animator
                    animator.start()
                }
            }
            // pendingTag is updated on every path, so the following response compares against this
            // response's text.
            fragment.pendingTag = currentTag
            // The text is "≈$" followed by the dollar value as sent; for example, "12.30" shows as
            // "≈$12.30".
            fragment.binding.tvDollar.text = "≈" + "$" + anchorIncome.dollar
            fragment.binding.tvIncomeText.text = anchorIncome.text
        }
    }
}
