/*
 * Shows one gift banner: the sender's avatar and name, a translated "sent" label, the receiver's
 * avatar and name, the gift image and the gift count, all in one horizontal row. setScreenMessage
 * fills these views and picks padding, margins and background by whether the message is the luxury
 * type. It then slides the banner in from the right, holds it, and slides it out to the left. When
 * that sequence ends, the view removes itself from its parent and calls the end listener, so
 * setOnAnimationEndListener must be called before setScreenMessage. If the row is wider than the
 * banner after layout, a looping horizontal scroll of the row runs; resetScrollAnimation stops it
 * at every animation start, end or cancel, and on detach.
 */
package com.dalsavan.common

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

class GlobalScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Callback for when animation ends
    private var onAnimationEndListener: (() -> Unit)? = null

    /**
     * Set again by each setScreenMessage call, and read there to pick padding, side margins and
     * background.
     */
    private var isLuxury = false
    /**
     * Non-null only while a scroll loop exists, that is after a layout pass found the row wider
     * than the banner; resetScrollAnimation cancels it and sets it back to null.
     */
    var scrollAnimator: ObjectAnimator? = null

    // UI Components
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Clipping at the padding keeps the shifted row inside the banner's inner area while it
        // scrolls, instead of drawing over the padding and background edges.
        clipChildren = true
        clipToPadding = true
    }

    // 承载全部内容、可横向滚动的容器
    private val contentContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    // Avatars (Using RoundedImageView)
    private val senderAvatar = RoundedImageView(context).apply {
        // A 12dp corner radius on a 24dp square is half the side, so the avatar is drawn as a
        // circle.
        layoutParams = LinearLayout.LayoutParams(UIUtils.dpToPx(context, 24f), UIUtils.dpToPx(context, 24f)).apply { marginEnd = UIUtils.dpToPx(context, 8f) }
        cornerRadius = UIUtils.dpToPx(context, 12f).toFloat()
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val receiverAvatar = RoundedImageView(context).apply {
        layoutParams = LinearLayout.LayoutParams(UIUtils.dpToPx(context, 24f), UIUtils.dpToPx(context, 24f)).apply { marginEnd = UIUtils.dpToPx(context, 8f) }
        cornerRadius = UIUtils.dpToPx(context, 12f).toFloat()
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val giftImageView = ImageView(context).apply {
        layoutParams = LinearLayout.LayoutParams(UIUtils.dpToPx(context, 40f), UIUtils.dpToPx(context, 40f)).apply { marginEnd = UIUtils.dpToPx(context, 8f) }
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val senderNameText: TextView = TextView(context).apply {
        setTextSize(14f)
        setTextColor(Color.WHITE)
        setShadowLayer(2f, 1f, 1f, Color.BLACK)
        setSingleLine()
        // With a single line and no ellipsis, a long name widens the row rather than being cut
        // off; that extra width is what starts the scroll in onGlobalLayout.
        ellipsize = null // 禁用截断，显示完整名称
        layoutParams = LinearLayout.LayoutParams(-2, -2)
    }

    private val sentText: TextView = TextView(context).apply {
        // 使用多语言 "send_1"
        text = "send_1".translateAndFormat("send_1")
        setTextSize(14f)
        setTextColor(Color.WHITE)
        setShadowLayer(2f, 1f, 1f, Color.BLACK)
        layoutParams = LinearLayout.LayoutParams(-2, -2).apply {
            marginStart = UIUtils.dpToPx(context, 4f)
            marginEnd = UIUtils.dpToPx(context, 8f)
        }
    }

    private val receiverNameText: TextView = TextView(context).apply {
        setTextSize(14f)
        setTextColor(Color.WHITE)
        setShadowLayer(2f, 1f, 1f, Color.BLACK)
        setSingleLine()
        ellipsize = null // 禁用截断
        layoutParams = LinearLayout.LayoutParams(-2, -2).apply { marginEnd = UIUtils.dpToPx(context, 8f) }
    }

    private val giftCountText: TextView = TextView(context).apply {
        setTextSize(16f)
        setTextColor(Color.WHITE)
        setShadowLayer(2f, 1f, 1f, Color.BLACK)
        setTypeface(null, Typeface.BOLD)
        setSingleLine()
        ellipsize = null // 禁用截断
        layoutParams = LinearLayout.LayoutParams(-2, -2)
    }

    /**
     * The order of addView calls sets the reading order of the row: sender avatar, sender name,
     * sent label, receiver avatar, receiver name, gift image, count.
     */
    init {
        // 将子视图添加到 contentContainer
        contentContainer.addView(senderAvatar)
        contentContainer.addView(senderNameText)
        contentContainer.addView(sentText)
        contentContainer.addView(receiverAvatar)
        contentContainer.addView(receiverNameText)
        contentContainer.addView(giftImageView)
        contentContainer.addView(giftCountText)

        // 将 contentContainer 添加到 container
        container.addView(contentContainer)

        // 设置容器水平居中、靠近顶部的位置
        addView(
            container,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // The banner is pinned near the top and centred horizontally; setScreenMessage
                // later keeps the full width and changes only the side margins.
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = UIUtils.dpToPx(context, 100f) // 距离顶部100dp
            })
    }

    /**
     * 重置滚动动画和位置
     */
    fun resetScrollAnimation() {
        // Cancelling before clearing the field stops the infinite loop, and setting translationX
        // to 0 puts the row back at its start for the next message.
        scrollAnimator?.cancel()
        scrollAnimator = null
        contentContainer.translationX = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinite scroll loop once the view leaves the window, including when
        // onAnimationEnd removes it from its parent.
        resetScrollAnimation()
    }

    fun setOnAnimationEndListener(listener: () -> Unit) {
        onAnimationEndListener = listener
    }

    fun setScreenMessage(item: GlobalMessageItem) {
        // A message with no content returns before any view changes, so no animation runs, the
        // view is not removed, and the end listener is never called.
        val content = item.msgContent ?: return

        // 检查是否为豪华消息
        isLuxury = item.msgType == "gift_luxury_global_msg"

        // 根据消息类型调整视图样式
        if (isLuxury) {
            // 豪华礼物样式 (advanced_screen_view_bg)
            container.setPadding(UIUtils.dpToPx(context, 40f), UIUtils.dpToPx(context, 14f), UIUtils.dpToPx(context, 40f), UIUtils.dpToPx(context, 14f))
            // The two branches differ only in numbers: luxury uses 40dp side padding with 5dp
            // margins, and normal uses 28dp padding with 15dp margins.
            val params = container.layoutParams as? LayoutParams
            params?.apply {
                width = LayoutParams.MATCH_PARENT
                leftMargin = UIUtils.dpToPx(context, 5f)
                rightMargin = UIUtils.dpToPx(context, 5f)
            }
            container.requestLayout()
        } else {
            // 普通礼物样式 (normal_screen_view_bg)
            container.setPadding(UIUtils.dpToPx(context, 28f), UIUtils.dpToPx(context, 14f), UIUtils.dpToPx(context, 28f), UIUtils.dpToPx(context, 14f))
            val params = container.layoutParams as? LayoutParams
            params?.apply {
                width = LayoutParams.MATCH_PARENT
                leftMargin = UIUtils.dpToPx(context, 15f)
                rightMargin = UIUtils.dpToPx(context, 15f)
            }
            container.requestLayout()
        }

        // Set background based on message type
        if (isLuxury) {
            // 豪华礼物样式背景
            container.setBackgroundResource(R.drawable.advanced_screen_view_bg)
        } else {
            // 普通礼物样式背景
            container.setBackgroundResource(R.drawable.normal_screen_view_bg)
        }

        // Glide loads each image asynchronously, so the avatars and gift image may appear after
        // the banner has already begun sliding in.
        Glide.with(context).load(content.userAvatar).into(senderAvatar)
        Glide.with(context).load(content.targetUserAvatar).into(receiverAvatar)
        Glide.with(context).load(content.giftAvatar).into(giftImageView)

        senderNameText.text = content.userName.toString()
        receiverNameText.text = content.targetName.toString()
        // A count of 3 is shown as "x3".
        giftCountText.text = "x${content.giftCount}"

        // Handle dynamic width and scrolling
        container.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes it run once per setScreenMessage call; each
                // call registers a new one.
                container.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Calculate available width (with padding consideration)
                val availableWidth =
                    container.width - container.paddingLeft - container.paddingRight

                // Measure unspecified (true width required by content)
                contentContainer.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                // Measuring with UNSPECIFIED gives the row's full natural width, not limited by
                // the banner.
                val contentWidth = contentContainer.measuredWidth

                // If the row fits, no scroll animator is made and the row stays at translationX 0.
                if (contentWidth > availableWidth) {
                    val layoutParams = contentContainer.layoutParams
                    // Setting the row's width to its measured width stops the parent LinearLayout
                    // from shrinking it to the available width, so the hidden tail exists and can
                    // be scrolled into view.
                    layoutParams.width = contentWidth
                    contentContainer.layoutParams = layoutParams
                    contentContainer.requestLayout()

                    val scrollDistance = (contentWidth - availableWidth).toFloat()
                    if (scrollDistance <= 0) return

                    // Add a small buffer so the end is fully visible
                    val finalTranslation = -scrollDistance - UIUtils.dpToPx(context, 30f)

                    // Each cycle moves the row linearly from 0 to finalTranslation in 2000 ms and
                    // then jumps back to 0, repeating until it is cancelled.
                    scrollAnimator = ObjectAnimator.ofFloat(
                        contentContainer, "translationX", 0f, finalTranslation
                    ).apply {
                        duration = 2000
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                        interpolator = LinearInterpolator()
                    }

                    // Delay starting scroll a bit
                    postDelayed({
                        scrollAnimator?.start()
                    }, 1000)
                }
            }
        })

        // Entry animation (from right to center)
        val enterAnimator = ObjectAnimator.ofFloat(
            container,
            "translationX",
            context.resources.displayMetrics.widthPixels.toFloat(),
            0f
        ).apply {
            duration = 800
        }

        // 停留动画
        val stayAnimator = ObjectAnimator.ofFloat(container, "alpha", 1f, 1f).apply {
            duration = 4000
        }

        // Exit animation (from center to left)
        val exitAnimator = ObjectAnimator.ofFloat(
            container,
            "translationX",
            0f,
            -context.resources.displayMetrics.widthPixels.toFloat()
        ).apply {
            duration = 800
        }

        // Played in order, the sequence lasts 800 + 4000 + 800 = 5600 ms, and the scroll loop can
        // run during the pause.
        val animatorSet = AnimatorSet().apply {
            playSequentially(enterAnimator, stayAnimator, exitAnimator)
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {
                    // Clears any scroll loop left over from an earlier message before the new one
                    // slides in.
                    resetScrollAnimation()
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The order matters: the scroll stops first, then the view leaves its parent,
                    // and only then is the caller told that the banner is finished.
                    resetScrollAnimation()
                    (this@GlobalScreenView.parent as? ViewGroup)?.removeView(this@GlobalScreenView)
                    // Notify listener that animation has ended
                    onAnimationEndListener?.invoke()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    resetScrollAnimation()
                }

                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
        }

        animatorSet.start()
    }
}
