/*
 * Observes a count value and writes it into one of three tab labels chosen by index. Each label is
 * the localized tab name, two spaces, then the value.
 */
package app.dynamic.listeners

import android.widget.RadioButton
import androidx.lifecycle.Observer
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.social.R

class TabCountObserver(
    val activity: DynamicActivity,
    val index: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (index) {
            // Index 0 updates tertiaryView, 1 updates quinaryView, and any other index updates
            // senaryView. A null value is appended as the text null.
            0 -> (activity.viewBinding.tertiaryView as RadioButton).setText(activity.getString(R.string.str_all) + "  " + o)
            1 -> (activity.viewBinding.quinaryView as RadioButton).setText(activity.getString(R.string.str_dynamic_photo) + "  " + o)
            else -> (activity.viewBinding.senaryView as RadioButton).setText(activity.getString(R.string.str_dynamic_video) + "  " + o)
        }
    }
}
