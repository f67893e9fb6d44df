package model

/** The two gift effect formats the effect player plays. */
enum class EffectType {
    PAG,
    VAP
}
