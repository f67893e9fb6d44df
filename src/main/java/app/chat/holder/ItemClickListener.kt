/*
 * Forwards a click to ReceiveAskGiftHolder.reportClick with the position and item captured at bind
 * time. Both branches of the type check make the same call.
 */
package app.chat.holder

import android.view.View
import com.dalsavan.im.entity.IMMessage

class ItemClickListener
    (
    private val holder: ReceiveAskGiftHolder,
    private val position: Int,
    private val item: IMMessage,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
             0->{
                 holder.reportClick(position,item)

             }
            else->{
                holder.reportClick(position,item)

            }
        }

    }
}
