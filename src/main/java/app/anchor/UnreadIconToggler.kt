package app.anchor

import android.view.View
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible

class UnreadIconToggler(val fragment: MessageFragment) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        if (visible) {
            fragment.binding?.thirdView?.let { (it as View).setGone() }
            fragment.binding?.fourthView?.let { (it as View).setVisible() }
        } else {
            fragment.binding?.thirdView?.let { (it as View).setVisible() }
            fragment.binding?.fourthView?.let { (it as View).setGone() }
        }
        fragment.activity?.findViewById<View>(com.dalsavan.social.R.id.dynamic_unread_num_tv)
            ?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
