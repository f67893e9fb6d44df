/*
 * A SwitchCompat that hides its on and off text and draws its thumb and track from the app's
 * selector drawables. @JvmOverloads provides the constructors used for XML inflation, with the
 * platform switchStyle as the default style.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import com.dalsavan.social.R

class Switcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle,
) : SwitchCompat(context, attrs, defStyleAttr) {
    init {
        showText = false
        textOn = ""
        textOff = ""
        thumbDrawable = ContextCompat.getDrawable(context, R.drawable.selector_switch_thumb)
        trackDrawable = ContextCompat.getDrawable(context, R.drawable.selector_switch_track)
    }
}
