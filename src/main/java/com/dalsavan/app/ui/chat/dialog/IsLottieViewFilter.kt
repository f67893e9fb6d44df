/*
 * Predicate that is true only for a LottieAnimationView or a subclass.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import com.airbnb.lottie.LottieAnimationView

internal object IsLottieViewFilter : (View) -> Boolean {
    override fun invoke(v: View) = v is LottieAnimationView
}
