/*
 * Handles a click on a message by working out the other party's user id. It picks the receiver
 * when the current user's uid, as a string, equals the sender id, and the sender otherwise. Click
 * types 0, 1 and any other value make the same choice.
 */
package app.chat.holder

import android.view.View
import app.store.UserFileStore
import com.dalsavan.im.entity.IMMessage

class SenderClickListener(val clickType:Int, val item: IMMessage):View.OnClickListener {
	override fun onClick(view: View) {
		when(clickType){
			0 -> {
				if ( item.sender_id == UserFileStore.getInstance().uid.toString() ){
					//自己发送的礼物，对方是接收者
					val userId = item.receiver_id

				} else {
					val userId = item.sender_id
				}
			}
			1 ->{
				if ( item.sender_id == UserFileStore.getInstance().uid.toString() ){
					//自己发送的礼物，对方是接收者
					val userId = item.receiver_id

				} else {
					val userId = item.sender_id
				}
			}
			else ->{
				if ( item.sender_id == UserFileStore.getInstance().uid.toString() ){
					//自己发送的礼物，对方是接收者
					val userId = item.receiver_id

				} else {
					val userId = item.sender_id
				}
			}
		}
	}
}
