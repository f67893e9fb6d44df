package com.dalsavan.app.ui.gift.bean

/** A gift the gift banner can show; showMillis is how long its banner stays up. */
interface GiftIdentify {
    val showMillis: Long
}
