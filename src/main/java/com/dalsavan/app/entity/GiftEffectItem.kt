package com.dalsavan.app.entity

import com.dalsavan.common.SecretUtil
import com.google.gson.annotations.SerializedName

data class GiftEffectItem(val id: String, @SerializedName("effect_url") val effectUrl: String) {
    // Local file name: id, a digest of id + url, and the url's known media suffix
    fun getFileName(): String {
        // Matching ignores case, but the saved suffix is always lower case: "a.MP4" gives ".mp4".
        val isMp4 = effectUrl.endsWith(".mp4", true)
        val isVap = effectUrl.endsWith(".vap", true)
        val isPag = effectUrl.endsWith(".pag", true)
        // Digesting id plus url gives a new file name when an id's url changes.
        val longUrl = id.plus(effectUrl)
        val suffix = when {
            isMp4 -> ".mp4"
            isVap -> ".vap"
            isPag -> ".pag"
            else -> ""
        }
        return "${id}_${SecretUtil.md5(longUrl)}${suffix}"
    }
}
