/*
 * Its overrides do nothing on a full bind or a payload update, so the row shows only what its
 * layout holds.
 */
package app.chat.holder

import android.view.View
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage

class UnknownMessageHolder(view: View) : BaseChatHolder<Any>(view){
    override fun bindMessage(position: Int, item: IMMessage) {
    }

    override fun bindPayload(position: Int, item: IMMessage) {

    }

}
