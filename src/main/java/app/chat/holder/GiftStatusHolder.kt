/*
 * Binds a gift-status chat row: on each bind it checks that ten expected child views exist under
 * itemView, then gives the send-status text a SenderClickListener built from 2 and the message.
 * Only tvSendStatus is kept and used; the other lookups only test that a view is present. If any
 * lookup comes back null, the method names the missing view by its resource name and throws.
 * bindPayload does nothing, so partial updates leave the row unchanged.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder

class GiftStatusHolder(view: View) : BaseChatHolder<Any>(view) {

	// Checks every required child view; reports the first missing id
	override fun bindMessage(position: Int, message: IMMessage) {
		// id is set before each check, so it names the failing view when control drops out of the
		// nested ifs; e.g. with ivGiftIcon absent, id is R.id.ivGiftIcon at the throw.
		var id = R.id.cslTop
		if (ViewFinder.findChildView(R.id.cslTop, itemView) as ConstraintLayout? != null) {
			id = R.id.iv_avatar
			if (ViewFinder.findChildView(R.id.iv_avatar, itemView) as RoundedImageView? != null) {
				id = R.id.ivBottomBg
				if (ViewFinder.findChildView(R.id.ivBottomBg, itemView) as ImageView? != null) {
					id = R.id.ivGiftIcon
					if (ViewFinder.findChildView(R.id.ivGiftIcon, itemView) as ImageView? != null) {
						id = R.id.ivIntimacyLevelIcon
						if (ViewFinder.findChildView(R.id.ivIntimacyLevelIcon, itemView) as ImageView? != null) {
							id = R.id.tvGiftTitle
							if (ViewFinder.findChildView(R.id.tvGiftTitle, itemView) as TextView? != null) {
								id = R.id.tvLeftLevel
								if (ViewFinder.findChildView(R.id.tvLeftLevel, itemView) as TextView? != null) {
									id = R.id.tv_message_time
									if (ViewFinder.findChildView(R.id.tv_message_time, itemView) as TextView? != null) {
										id = R.id.tvRightLevel
										if (ViewFinder.findChildView(R.id.tvRightLevel, itemView) as TextView? != null) {
											id = R.id.tvSendStatus
											val tvSendStatus = ViewFinder.findChildView(R.id.tvSendStatus, itemView) as TextView?
											if (tvSendStatus != null) {
												// the item's root must be a ConstraintLayout
												itemView as ConstraintLayout
												tvSendStatus.setOnClickListener(SenderClickListener(2, message))
												// Returning here is the only way to skip the throw
												// below.
												return
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName gives the full package:type/entry name of the id.
		val resourceName = itemView.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	override fun bindPayload(position: Int, message: IMMessage) {

	}

	companion object {
		const val GIFT_VIEW_TYPE = 0
	}
}
