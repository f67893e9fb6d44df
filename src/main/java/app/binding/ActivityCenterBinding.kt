package app.binding

/**
 * State of one image-compression request: static_rules_rules holds the Context the compressors
 * use and show the list of stream providers waiting to be compressed. kind and flag are the
 * values it was made with.
 */
class ActivityCenterBinding(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var static_rules_rules: Any? = null

    @JvmField
    var show: Any? = null
}
