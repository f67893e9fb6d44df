package app.binding

/**
 * State of one image-compression request: context holds the Context the compressors use and
 * providers the list of stream providers waiting to be compressed. kind and flag are the values
 * it was made with.
 */
class CompressRequest(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var context: Any? = null

    @JvmField
    var providers: Any? = null
}
