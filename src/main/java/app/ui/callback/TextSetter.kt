/*
 * Formats a countdown string with CountdownUtils and shows it in the owning fragment's text view.
 */
package app.ui.callback

import com.dalsavan.app.util.CountdownUtils

class TextSetter(private val owner: ThirdTabFragment) : (String) -> Unit {

    override fun invoke(it: String) {
        owner.binding.textView.text = CountdownUtils.format(it)
    }
}
