package download

import java.io.File

/**
 * The outcome of one download handed to its listeners: the keys the caller tagged it with (the
 * first is the message id), whether it succeeded and the file it wrote.
 */
class DownloadResult {
    val tags: MutableList<Any?> = ArrayList()

    val keys: List<Any?>
        get() = tags

    var success: Boolean = false

    var file: File? = null
}
