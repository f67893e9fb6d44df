package com.dalsavan.app.ui.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import com.dalsavan.app.ui.gift.bean.GiftIdentify
import com.dalsavan.social.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The gift banner of the call screen: gifts are shown one banner at a time, each for its
 * showMillis; a gift that is the same as the one showing adds to its count instead of queueing.
 * The adapter binds and animates the banner views.
 */
class GiftLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface GiftAdapter {
        fun onGiftAdded(gift: GiftIdentify)
        fun outAnimation(): AnimationSet
        fun copyGift(gift: GiftIdentify): GiftIdentify?
        fun updateGiftView(view: View, gift: GiftIdentify, newGift: GiftIdentify): View
        fun onGiftRemoved(gift: GiftIdentify)
        fun bindNewGiftView(view: View, gift: GiftIdentify): View
        fun startInAnimation(view: View)
        fun isSameGift(gift: GiftIdentify, other: GiftIdentify): Boolean
    }

    var adapter: GiftAdapter? = null
    var playExecutor: ExecutorService? = Executors.newSingleThreadExecutor()
    var downloadExecutor: ExecutorService? = Executors.newSingleThreadExecutor()

    /** Told of each gift as its banner comes up. */
    var playListener: ((GiftIdentify) -> Unit)? = null
    var currentGift: GiftIdentify? = null
    var nextGift: GiftIdentify? = null
    var giftQueue: LinkedBlockingQueue<GiftIdentify>? = LinkedBlockingQueue()

    private var bannerView: View? = null

    init {
        orientation = VERTICAL
    }

    fun setGiftAdapter(adapter: GiftAdapter) {
        this.adapter = adapter
    }

    /** Shows the gift now, adds it to the one showing, or queues it behind. */
    fun addGift(gift: GiftIdentify) {
        val giftAdapter = adapter ?: return
        giftAdapter.onGiftAdded(gift)
        val showing = currentGift
        val banner = bannerView
        if (showing != null && banner != null && giftAdapter.isSameGift(showing, gift)) {
            giftAdapter.updateGiftView(banner, showing, gift)
            return
        }
        val copy = giftAdapter.copyGift(gift) ?: gift
        giftQueue?.offer(copy)
        scheduleNext()
    }

    private fun scheduleNext() {
        val pool = playExecutor ?: return
        if (pool.isShutdown) return
        pool.execute {
            val queue = giftQueue ?: return@execute
            val gift = queue.poll(1, TimeUnit.SECONDS) ?: return@execute
            nextGift = gift
            post { handleGift(this, gift) }
            // One banner at a time: the next gift waits until this one has had its time.
            Thread.sleep(gift.showMillis.coerceAtLeast(0L))
            post { removeBanner(gift) }
        }
    }

    private fun showBanner(gift: GiftIdentify) {
        val giftAdapter = adapter ?: return
        nextGift = null
        currentGift = gift
        removeAllViews()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_gift_banner, this, false)
        addView(giftAdapter.bindNewGiftView(view, gift))
        bannerView = view
        giftAdapter.startInAnimation(view)
        playListener?.invoke(gift)
    }

    private fun removeBanner(gift: GiftIdentify) {
        if (currentGift !== gift) return
        val giftAdapter = adapter
        val view = bannerView
        currentGift = null
        bannerView = null
        if (giftAdapter == null || view == null) {
            removeAllViews()
            return
        }
        val out = giftAdapter.outAnimation()
        out.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                removeView(view)
                giftAdapter.onGiftRemoved(gift)
            }
        })
        view.startAnimation(out)
    }

    companion object {
        /** Brings up the banner of a gift on the layout (posted to the main thread). */
        @JvmStatic
        fun handleGift(layout: GiftLayout, gift: GiftIdentify) {
            layout.showBanner(gift)
        }
    }
}
