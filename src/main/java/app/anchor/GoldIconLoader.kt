/*
 * Shows a "get gold" drawable chosen by language in the fragment's second image view and grows its
 * width from zero over 300 ms. After three seconds it updates the count label and the unread
 * marker. The drawable is looked up by name at runtime. When none matches, no icon is shown, and
 * only the unread views' visibility is set. The deferred steps run first in the fragment's
 * lifecycle scope and then in the activity's, and they touch views only if the activity is neither
 * finishing nor destroyed.
 */
package app.anchor

import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.dalsavan.common.UIUtils
import com.dalsavan.social.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locale.LocaleFormatter
import java.util.Locale

class GoldIconLoader(private val count: Int, private val fragment: WorkTableFragment, private val unreadVisible: Boolean) {

    fun load() {
        val localLanguage = LocaleFormatter.getLocale(fragment.activity).language
        // Portuguese and Spanish get a 116 dp slot and every other language 100 dp.
        val width = when (localLanguage) {
            "pt", "es" -> 116
            else -> 100
        }
        val height = 30
        // Both values are pixels after conversion, despite the Dp suffix.
        val widthDp = UIUtils.dpToPx(fragment.requireContext(), width)
        val heightDp = UIUtils.dpToPx(fragment.requireContext(), height)
        // Any language besides pt, hi and es falls back to en, so "fr" looks up icon_get_gold_en.
        val languageSuffix = when (localLanguage) {
            "pt" -> "pt"
            "hi" -> "hi"
            "es" -> "es"
            else -> "en"
        }
        val name = "icon_get_gold_$languageSuffix"
        // getIdentifier returns 0 when no drawable has that name, and the catch maps any exception
        // to the same 0, so both cases take the fallback branch.
        val id = try {
            fragment.resources.getIdentifier(name, "drawable", fragment.requireContext().packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        if (id != 0) {
            val view = fragment.binding.second as ImageView
            view.setImageResource(id)
            val layoutParams = (view.getLayoutParams()) as? ConstraintLayout.LayoutParams
            layoutParams?.let {
                // Width is zeroed so the animation below starts from a collapsed icon; only the
                // height is fixed here.
                it.width = 0
                it.height = heightDp
                view.setLayoutParams(it)
            }
            view.setVisibility(View.VISIBLE)
            // Animates the layout width of the icon
            val prop = object : Property<View, Int>(Int::class.java, "width") {
                override fun get(obj: View?): Int {
                    return obj?.getWidth() ?: 0
                }

                // Each frame writes the layout width and requests a layout so the new size is
                // applied; get reads the measured width, or 0 for a null view.
                override fun set(obj: View?, value: Int) {
                    obj?.getLayoutParams()?.width = value
                    obj?.requestLayout()
                }
            }
            val animator = ObjectAnimator.ofInt(view, prop, 0, widthDp)
            animator.setDuration(300)
            animator.start()
            fragment.lifecycleScope.launch {
                // This suspends for three seconds; lifecycleScope cancels it if the fragment's
                // lifecycle is destroyed first.
                delay(3000)
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    fragment.lifecycleScope.launch {
                        // With a positive count, the logo loader gets 0 when the unread marker is
                        // shown and 1 otherwise; with zero or a negative count, the label is reset
                        // to "0".
                        if (count > 0) {
                            fragment.loadLogo(if (unreadVisible) 0 else 1)
                        } else {
                            (fragment.binding.linkDate as TextView).setText(String.format(Locale.US, "%d", 0))
                        }
                        // This runs on the activity's scope. After a further 300 ms, the label
                        // shows the final count, formatted with Locale.US. Then either the unread
                        // image or the count label is made visible, depending on unreadVisible.
                        activity.lifecycleScope.launch {
                            delay(300)
                            (fragment.binding.linkDate as TextView).setText(String.format(Locale.US, "%d", count))
                            if (unreadVisible) {
                                (fragment.binding.third as ImageView).setVisibility(View.VISIBLE)
                            } else {
                                (fragment.binding.linkDate as TextView).setVisibility(View.VISIBLE)
                            }
                        }
                    }
                }
            }
        } else {
            val activity = fragment.activity
            if (activity != null) {
                // findViewById returns null when the activity's layout has no such view, and then
                // the visibility step is skipped.
                val unreadField = activity.findViewById<View>(R.id.dynamic_unread_num_tv)
                unreadField?.let {
                    it.setVisibility(if (unreadVisible) View.VISIBLE else View.INVISIBLE)
                }
            }
            if (unreadVisible) {
                (fragment.binding.third as ImageView).setVisibility(View.VISIBLE)
            }
        }
    }
}
