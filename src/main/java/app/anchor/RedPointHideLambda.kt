package app.anchor

import android.view.View
import com.dalsavan.social.R
import kotlinx.coroutines.delay

class RedPointHideLambda(
    private val delaySeconds: Int,
    private val fragment: WorkTableFragment,
    private val visible: Boolean
) {
    /**
     * Runs once after delaySeconds. The red dot (third) is only ever shown here, never hidden.
     */
    suspend operator fun invoke() {
        // Multiplying by 1000L gives Long milliseconds, so a large second count cannot overflow
        // Int. For example, 3 becomes 3000 ms.
        delay(delaySeconds * 1000L)
        val binding = fragment.binding
        (binding.second as View).visibility = View.GONE
        fragment.activity?.findViewById<View>(R.id.dynamic_unread_num_tv)
            ?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        if (visible) {
            (binding.third as View).visibility = View.VISIBLE
        }
    }
}
