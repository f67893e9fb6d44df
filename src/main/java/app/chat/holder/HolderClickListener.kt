/*
 * Forwards a tap on a chat row's action view to the holder's callback, but only while the message
 * is still unreceived. type picks the branch: 0 treats the holder, binding and message as the
 * purchase-success kinds and passes the container view, while any other value treats them as the
 * subscription kinds and passes the binding's root view. If type doesn't match the holder and
 * binding passed in, the casts throw.
 */
package app.chat.holder

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.viewbinding.ViewBinding
import app.imaging.DynamicSubscribeBinding
import app.ui.binding.FriendInviteBinding
import com.dalsavan.app.im.DynamicSubscribeMessage
import com.dalsavan.app.im.PurchaseSuccessMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.CustomMessage
import com.dalsavan.im.entity.IMMessage

class HolderClickListener(
    private val message: CustomMessage?,
    private val holder: BaseChatHolder<*>,
    private val position: Int,
    private val item: IMMessage,
    private val binding: ViewBinding,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val newHolder = (holder as PurchaseSuccessHolder)
                val newBinding = (binding as FriendInviteBinding)
                val bean =
                    (message as PurchaseSuccessMessage?)
                // A null message or one already received makes the tap do nothing. A null callback
                // does the same.
                if (bean != null && !bean.received) {
                    newHolder.clickListener?.invoke(
                        position,
                        item,
                        (newBinding.container as ConstraintLayout)
                    )
                }
            }

            else -> {
                val newHolder = (holder as SubscriptionHolder)
                val newBinding = (binding as DynamicSubscribeBinding)
                val bean =
                    (message as DynamicSubscribeMessage?)
                if (bean != null && !bean.isReceive) {
                    newHolder.clickCallback?.invoke(
                        position,
                        item,
                        newBinding.rootView
                    )
                }
            }
        }


    }
}
