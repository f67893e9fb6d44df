package giftplay

/** The call screen names the gift banner's record GiftPlayItem. */
typealias GiftPlayItem = app.gift.model.GiftRecord
