package model

/**
 * A downloaded gift effect: the local file to play and the URL it came from. A ".pag" file plays
 * as PAG; anything else (".mp4", ".vap") as VAP.
 */
data class EffectItem(val effectFilePath: String, val effectUrl: String?) {
    val path: String
        get() = effectFilePath

    val type: EffectType
        get() = if (effectFilePath.lowercase().endsWith(".pag")) EffectType.PAG else EffectType.VAP
}
