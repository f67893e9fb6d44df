/*
 * Inflates a broadcast banner layout into this view, finds its four child views and wraps them in
 * a binding, then applies the styled attributes for type label, label color, icons and background.
 * The public setters pass their values to the binding, and some of them go on to the marquee's
 * current adapter. showBroadcast builds a new BroadcastMarqueeAdapter from the list, sets its text
 * color and click callback, and starts the marquee. Construction throws if any child view is
 * missing, so binding is non-null once an instance exists.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dalsavan.app.R
import com.dalsavan.app.entity.BroadcastInfo
import com.dalsavan.app.ui.view.marquee.MarqueeView
import app.ui.binding.ViewBroadcastBinding
import kotlin.jvm.JvmOverloads
import app.ui.adapter.BroadcastMarqueeAdapter
import views.ViewFinder as ChildViewFinder

class BroadcastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in init; the setters reach the child views through safe calls on it.
     */
    private var binding: ViewBroadcastBinding? = null

    init {
        val view = LayoutInflater.from(context).inflate(com.dalsavan.social.R.layout.view_broadcast, this)
        val layout = view as ConstraintLayout
        // missingId always holds the ID of the lookup about to run, so a failed lookup is reported
        // by name. For example, if ivBroadcastIcon is absent, the chain stops there and the
        // exception names ivBroadcastIcon.
        var missingId = com.dalsavan.social.R.id.ivBroadcastEnter
        val endIconView = ChildViewFinder.find(com.dalsavan.social.R.id.ivBroadcastEnter, view) as ImageView?
        if (endIconView != null) {
            missingId = com.dalsavan.social.R.id.ivBroadcastIcon
            val startIconView = ChildViewFinder.find(com.dalsavan.social.R.id.ivBroadcastIcon, view) as ImageView?
            if (startIconView != null) {
                missingId = com.dalsavan.social.R.id.marqueeView
                val marqueeView = ChildViewFinder.find(com.dalsavan.social.R.id.marqueeView, view) as MarqueeView?
                if (marqueeView != null) {
                    missingId = com.dalsavan.social.R.id.tvBroadcastType
                    val typeTextView = ChildViewFinder.find(com.dalsavan.social.R.id.tvBroadcastType, view) as TextView?
                    if (typeTextView != null) {
                        binding = ViewBroadcastBinding(
                            layout, layout, endIconView, startIconView, marqueeView, typeTextView
                        )
                    }
                }
            }
        }
        // Still null only when one of the four lookups returned null.
        if (binding == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Styleable indices: 0 background, 1 end icon, 2 start icon, 3 type text, 4 type color
        val array = context.obtainStyledAttributes(attrs, R.styleable.BroadcastView)
        val typeText = array.getString(3)
        // The default of 0 is a fully transparent color int, so a missing type color makes the
        // label invisible.
        val typeColor = array.getColor(4, 0)
        val startIcon = array.getResourceId(2, 0)
        val endIcon = array.getResourceId(1, 0)
        val background = array.getResourceId(0, 0)
        array.recycle()

        binding?.let {
            it.typeText.text = typeText
            it.typeText.setTextColor(typeColor)

            // Resource ID 0 means the attribute was not given, so the end icon is hidden instead
            // of being loaded.
            if (endIcon == 0) {
                it.endIcon.visibility = View.GONE
            } else {
                it.endIcon.setImageResource(endIcon)
            }

            it.startIcon.setImageResource(startIcon)
            it.container.setBackgroundResource(background)
        }
    }

    fun setStartIcon(@DrawableRes startIcon: Int) {
        binding?.startIcon?.setImageResource(startIcon)
    }

    fun setEndIcon(@DrawableRes endIcon: Int) {
        binding?.endIcon?.setImageResource(endIcon)
    }

    fun setTypeText(desc: String) {
        binding?.typeText?.text = desc
    }


    fun setTypeTextSize(size: Float) {
        binding?.typeText?.textSize = size
    }

    fun setTypeTextColor(@ColorInt typeColor: Int) {
        binding?.typeText?.setTextColor(typeColor)
    }

    /**
     * Takes a color resource, not a color int as setTypeTextColor does. It only changes the
     * current adapter, and a later showBroadcast replaces that adapter with its own textColor.
     */
    fun setFlipperTextColor(@ColorRes textColor: Int) {
        binding?.marqueeView?.getAdapter()?.textColorRes = textColor
    }

    /**
     * Only the callback is used; it replaces the click handler of the current adapter, if there is
     * one.
     */
    fun setOnClickListener(position: Int, source: String, onClick: (Int, BroadcastInfo) -> Unit) {
        binding?.marqueeView?.getAdapter()?.onItemClick = onClick
    }

    /**
     * Restarts the marquee with whatever adapter it already has; it sets no data.
     */
    fun setData() {
        binding?.marqueeView?.start()
    }

    /**
     * 跑马灯数据初始化
     */
    fun showBroadcast(
        textColor: Int = com.dalsavan.common.R.color.white,
        data: List<BroadcastInfo>,
        onClick: (Int, BroadcastInfo) -> Unit,
    ) {
        // Each call creates a fresh adapter that replaces the previous one, along with that
        // adapter's color and click handler.
        binding?.marqueeView?.apply {
            val marqueeAdapter = BroadcastMarqueeAdapter(data)
            marqueeAdapter.textColorRes = textColor
            setAdapter(marqueeAdapter)
            marqueeAdapter.onItemClick = onClick
            start()
        }
    }
}
