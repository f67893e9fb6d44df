/*
 * Pairs a drawable resource with description text and the color to draw it in.
 */
package com.dalsavan.app.entity

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class MarqueeEntity(@DrawableRes val imageRes: Int, val desc: String, @ColorInt val textColor: Int)
