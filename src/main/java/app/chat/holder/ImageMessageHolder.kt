/*
 * Binds an image chat message: bindMessage writes the time, avatar, send status, a marker shown
 * only when extra_id is set, and the picture with its click handler. bindPayload refreshes only
 * the send status. Every view is reached through requireBinding. requireBinding looks up six ids
 * under itemView on each call, wraps them with the ConstraintLayout root in a SixViewBinding, and
 * throws naming the first id it cannot find.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SixViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import views.ViewFinder

class ImageMessageHolder(view: View) : BaseChatHolder<SixViewBinding>(view) {

	val lazyValue: Lazy<java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia>> = lazy(ImageListFactory.instance)

	override fun bindMessage(position: Int, message: IMMessage) {
		// The nullable cast lets a null payload through as null, but a payload of another type
		// throws ClassCastException.
		val im = message.message as ImageMessage?
		setTimeText(message.time_stamp, requireBinding().b as TextView)
		loadImage(message.sender_id, requireBinding().d as RoundedImageView, null)
		bindStatus(position, message, requireBinding().h as LottieAnimationView, requireBinding().g as ImageView)

		// Both branches set visibility, so a value left by an earlier bind never carries over.
		if (message.extra_id.isNullOrEmpty()) (requireBinding().f as ImageView).visibility = View.GONE
		else (requireBinding().f as ImageView).visibility = View.VISIBLE

		val url = if (isNonBlank(im?.filePath)) "file://${im?.filePath}" else im?.mediaUrl
		(requireBinding().e as RoundedImageView).setImageURI(url)
		(requireBinding().e as RoundedImageView).setOnClickListener(ClickHandler(this, im, message, 2))
	}

	override fun bindPayload(position: Int, message: IMMessage) {
		// Runs the same bindStatus call as bindMessage, with the same two views.
		bindStatus(position, message, requireBinding().h as LottieAnimationView, requireBinding().g as ImageView)
	}

	// Looks up every required child view; reports the first missing id
	fun requireBinding(): SixViewBinding {
		// Each call repeats all six lookups and builds a fresh SixViewBinding; bindMessage calls
		// it eight times. id tracks the view being checked so the throw below can name it.
		var id = R.id.avatar_img
		val avatarImg = ViewFinder.findChildView(R.id.avatar_img, itemView) as RoundedImageView?
		if (avatarImg != null) {
			id = R.id.content_img
			val contentImg = ViewFinder.findChildView(R.id.content_img, itemView) as RoundedImageView?
			if (contentImg != null) {
				id = R.id.send_auto
				val sendAuto = ViewFinder.findChildView(R.id.send_auto, itemView) as ImageView?
				if (sendAuto != null) {
					id = R.id.send_fail_img
					val sendFailImg = ViewFinder.findChildView(R.id.send_fail_img, itemView) as ImageView?
					if (sendFailImg != null) {
						id = R.id.sending_img
						val sendingImg = ViewFinder.findChildView(R.id.sending_img, itemView) as LottieAnimationView?
						if (sendingImg != null) {
							id = R.id.time_tv
							val timeTv = ViewFinder.findChildView(R.id.time_tv, itemView) as TextView?
							if (timeTv != null) {
								// This cast throws ClassCastException if itemView is not a
								// ConstraintLayout.
								return SixViewBinding(itemView as ConstraintLayout, avatarImg, contentImg, sendAuto, sendFailImg, sendingImg, timeTv)
							}
						}
					}
				}
			}
		}
		val resourceName = itemView.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	companion object {
		const val IMAGE_VIEW_TYPE = 0
	}
}
