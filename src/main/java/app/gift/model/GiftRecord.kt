package app.gift.model

import com.dalsavan.app.ui.gift.bean.GiftIdentify

/**
 * One received gift as the call screen's gift banner shows it: who sent which gift, how many,
 * and how many the banner already counts.
 */
class GiftRecord(
    @JvmField var senderId: Int,
    @JvmField var giftId: Int,
    @JvmField var giftImage: String?,
    override val showMillis: Long,
    @JvmField var senderName: String?,
    @JvmField var senderAvatar: String?
) : GiftIdentify, Cloneable {
    @JvmField
    var count: Int = 1

    @JvmField
    var shownCount: Int = 0

    /** The gift's full-screen effect, if it has one. */
    var effect: String? = null

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()
}
