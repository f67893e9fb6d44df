/*
 * Binds a chat row for a video that may sit behind a coin price. A custom binding getter looks
 * each required view up by ID on every access. bindMessage then sets the time, avatar, auto-reply
 * mark and send status, and shows a cover taken from a local file or a remote URL. When the
 * message has a positive unlock cost, it switches between a locked badge and an unlocked action
 * area, with the cost drawn next to a coin icon. Payload updates run the same full bind.
 */
package app.chat.holder

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.ItemCardBinding
import views.ViewFinder as ViewLookup
import com.bumptech.glide.Glide
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.app.util.SpanTextBuilder
import com.dalsavan.common.setInvisible
import com.dalsavan.common.setVisible
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeRelativeLayout
import com.liulishuo.okdownload.OkDownloadProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.cardview.widget.CardView
import com.airbnb.lottie.LottieAnimationView
import android.widget.ImageView
import android.widget.TextView
import com.dalsavan.imageloader.RoundedImageView

class LockedMediaMessageHolder(itemView: View): BaseChatHolder<ItemCardBinding>(itemView) {

	//每次访问都重新绑定条目布局中的视图，缺少视图时抛出异常
	val binding: ItemCardBinding
		get() {
			val root = itemView
			// missingId moves forward before each lookup, so the exception names the first ID in
			// this order that was not found. For example, a missing send_auto view is reported
			// even if later views are missing too.
			var missingId = R.id.avatar_img
			val avatarImg = ViewLookup.findChildViewById(R.id.avatar_img, root) as RoundedImageView?
			if (avatarImg != null) {
				missingId = R.id.chat_player_img
				if ((ViewLookup.findChildViewById(R.id.chat_player_img, root) as ImageView?) != null) {
					missingId = R.id.content_img
					val contentImg = ViewLookup.findChildViewById(R.id.content_img, root) as RoundedImageView?
					if (contentImg != null) {
						missingId = R.id.cvMedia
						if ((ViewLookup.findChildViewById(R.id.cvMedia, root) as CardView?) != null) {
							missingId = R.id.iv_private_lock
							val ivPrivateLock = ViewLookup.findChildViewById(R.id.iv_private_lock, root) as ImageView?
							if (ivPrivateLock != null) {
								missingId = R.id.lock_price_layout
								val lockPriceLayout = ViewLookup.findChildViewById(R.id.lock_price_layout, root) as ShapeRelativeLayout?
								if (lockPriceLayout != null) {
									missingId = R.id.send_auto
									val sendAuto = ViewLookup.findChildViewById(R.id.send_auto, root) as ImageView?
									if (sendAuto != null) {
										missingId = R.id.send_fail_img
										val sendFailImg = ViewLookup.findChildViewById(R.id.send_fail_img, root) as ImageView?
										if (sendFailImg != null) {
											missingId = R.id.sending_img
											val sendingImg = ViewLookup.findChildViewById(R.id.sending_img, root) as LottieAnimationView?
											if (sendingImg != null) {
												missingId = R.id.time_tv
												val timeTv = ViewLookup.findChildViewById(R.id.time_tv, root) as TextView?
												if (timeTv != null) {
													missingId = R.id.tv_lock_price
													val tvLockPrice = ViewLookup.findChildViewById(R.id.tv_lock_price, root) as TextView?
													if (tvLockPrice != null) {
														missingId = R.id.tv_unlock_price
														val tvUnlockPrice = ViewLookup.findChildViewById(R.id.tv_unlock_price, root) as TextView?
														if (tvUnlockPrice != null) {
															missingId = R.id.unlock_price_layout
															val unlockPriceLayout = ViewLookup.findChildViewById(R.id.unlock_price_layout, root) as ShapeRelativeLayout?
															if (unlockPriceLayout != null) {
																// This step is reached only after every lookup above
																// returned non-null. The root must be a
																// ConstraintLayout for the cast to succeed.
																return ItemCardBinding(root as ConstraintLayout, avatarImg, contentImg,
																	ivPrivateLock, lockPriceLayout, sendAuto, sendFailImg, sendingImg, timeTv,
																	tvLockPrice, tvUnlockPrice, unlockPriceLayout, 1)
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
					}
				}
			}
			val resourceName = root.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: $resourceName")
		}

	override fun bindMessage(position: Int, item: IMMessage) {
		val message: VideoMessage? = item.message as VideoMessage?
		BaseChatHolder.setTimeText(item.time_stamp, binding.titleText)
		//发送者头像
		BaseChatHolder.loadImage(item.sender_id, binding.avatar, null)

		bindStatus(position, item, binding.animationView, binding.thumbImage)
		//自动回复标记
		if (item.extra_id.isNullOrEmpty()) binding.iconImage.visibility = View.GONE
		else binding.iconImage.visibility = View.VISIBLE

        //判断是本地文件还是网络文件
        val filePath = if (BaseChatHolder.isNonBlank(message?.filePath)) "file://${message?.filePath}" else message?.mediaUrl
        if (filePath != null && filePath.startsWith("http")) {
            // Glide decodes the still frame at 2,000,000 microseconds, two seconds into the video,
            // then center-crops it into the cover.
            Glide.with(OkDownloadProvider.context!!).asBitmap().load(filePath).frame(2000000L)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                .into(binding.cover)
		} else {
            binding.cover.setImageURI(filePath)
        }
        binding.cover.setOnClickListener(VideoCoverClickListener(filePath, 1))

		// The pricing block runs only for a cost above zero. A null, zero or negative cost goes to
		// the else branch, which makes all three pricing views invisible while keeping their
		// space.
		if (message?.unlockCost != null && message.unlockCost!! > 0) {
			val drawable = ContextCompat.getDrawable(OkDownloadProvider.context, R.drawable.ic_coin_g)
			// If the coin drawable cannot be loaded, no pricing view is touched, and they keep
			// what the previous bind set.
			if (drawable != null) {
				// A drawable without bounds draws nothing inside text, so its bounds are set to
				// its own intrinsic size.
				drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
				binding.badgeImage.setVisible()
				// A locked message shows the badge layout with a lock icon and writes "(", the
				// cost, ") " and "Locked" into the subtitle text, with the coin drawable handed to
				// the builder after the parenthesis. An unlocked one shows the action layout with
				// an unlock icon and writes the same pattern, ending in "UnLocked", into the count
				// text.
				if (message.locked) {
					binding.badgeLayout.setVisible()
					binding.actionLayout.setInvisible()
					binding.badgeImage.setImageResource(R.drawable.ic_private_lock)
					val spanBuilder = SpanTextBuilder.with(binding.subtitleText)
					spanBuilder.append("(")
					spanBuilder.applyLast()
					spanBuilder.type = 1
					spanBuilder.imageDrawable = drawable
					spanBuilder.imageAlign = 2
					spanBuilder.append(message.unlockCost.toString())
					spanBuilder.append(") ")
					spanBuilder.append("Locked")
					spanBuilder.create()
				} else {
					binding.badgeLayout.setInvisible()
					binding.actionLayout.setVisible()
					binding.badgeImage.setImageResource(R.drawable.ic_private_unlock)
					val spanBuilder = SpanTextBuilder.with(binding.countText)
					spanBuilder.append("(")
					spanBuilder.applyLast()
					spanBuilder.type = 1
					spanBuilder.imageDrawable = drawable
					spanBuilder.imageAlign = 2
					spanBuilder.append(message.unlockCost.toString())
					spanBuilder.append(") ")
					spanBuilder.append("UnLocked")
					spanBuilder.create()
				}
			}
		} else {
			binding.badgeLayout.setInvisible()
			binding.actionLayout.setInvisible()
			binding.badgeImage.setInvisible()
		}


	}

	/**
	 * A payload update binds the whole row again, so an unlock shows as well as the send status.
	 */
	override fun bindPayload(position: Int, item: IMMessage) {
		bindMessage(position, item)
	}
}
