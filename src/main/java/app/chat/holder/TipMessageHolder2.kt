/*
 * Binds a tip message row. The binding's second view is hidden for reward types 100 and 101; for
 * any other type it is shown with the message income. The content text is always set on the third
 * view. Views come from a WebBinding built by getBinding, which requires tv_price, tv_rewards and
 * tvWithdrawn under a ConstraintLayout root.
 */
package app.chat.holder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.support.WebBinding
import views.ViewFinder
import com.dalsavan.app.im.CommonTipMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R

class TipMessageHolder2(view: View) : BaseChatHolder<WebBinding>(view) {
    @SuppressLint("SetTextI18n")
    override fun bindMessage(position: Int, item: IMMessage) {
        val tipM = item.message as CommonTipMessage?
        val type = tipM?.rewardType

        // A null message or a null rewardType reaches the else branch; for example, rewardType 5
        // and null both show the income.
        if (tipM?.rewardType != null && type != null && type == 100) {
            setGone((getBinding().second as View))
        } else if (tipM?.rewardType != null && type != null && type == 101) {
            setGone((getBinding().second as View))
        } else {
            setVisible((getBinding().second as View))
            (getBinding().second as TextView).text = tipM?.messageIncome.toString()
        }
        (getBinding().third as TextView).text = tipM?.messageContent.toString()
    }

    /**
     * Payload binds leave the row unchanged.
     */
    override fun bindPayload(position: Int, item: IMMessage) {
    }

    // Rows read their views through binding, which builds them anew on every read.
    @get:JvmName("bindingValue")
    val binding get() = getBinding()

    fun getBinding(): WebBinding {
        // Looks up each child view in turn; the first missing one is reported by its resource name.
        var id = R.id.tv_price
        val tvPrice = ViewFinder.findChildViewById(R.id.tv_price, itemView) as TextView?
        if (tvPrice != null) {
            id = R.id.tv_rewards
            val tvRewards = ViewFinder.findChildViewById(R.id.tv_rewards, itemView) as TextView?
            if (tvRewards != null) {
                id = R.id.tvWithdrawn
                // tvWithdrawn is only checked for presence and is not passed to WebBinding.
                if (ViewFinder.findChildViewById(R.id.tvWithdrawn, itemView) as TextView? != null) {
                    return WebBinding(itemView as ConstraintLayout, tvPrice, tvRewards, 23)
                }
            }
        }
        // id names the first missing child, for example R.id.tv_rewards when tv_price was found.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
