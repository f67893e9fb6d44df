package app.chat.holder

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ChatGiftMessageBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.imageloader.RoundedImageView

// The gift-request rows name the views of ChatGiftMessageBinding by their role in the row.
internal val ChatGiftMessageBinding.topLayout get() = cslTop as ViewGroup
internal val ChatGiftMessageBinding.avatarImage get() = ivAvatar as RoundedImageView
internal val ChatGiftMessageBinding.bottomBackground get() = ivBottomBg as ImageView
internal val ChatGiftMessageBinding.giftIcon get() = ivGiftIcon as RoundedImageView
internal val ChatGiftMessageBinding.vipTagView get() = ivVipTag as ImageView
internal val ChatGiftMessageBinding.fingerAnimation get() = lottieFinger as LottieAnimationView
internal val ChatGiftMessageBinding.countText get() = tvGiftCount as TextView
internal val ChatGiftMessageBinding.labelText get() = tvGiftLabel as TextView
internal val ChatGiftMessageBinding.priceText get() = tvGiftPrice as TextView
internal val ChatGiftMessageBinding.titleText get() = tvGiftTitle as TextView
internal val ChatGiftMessageBinding.timeText get() = tvMessageTime as TextView
internal val ChatGiftMessageBinding.sendStatusText get() = tvSendStatus as TextView
