/*
 * Small steps that screens share, under the name the code gives them: whether a file exists at a
 * path, and a value after a prefix.
 */
package androidx.fragment.app

import java.io.File

object w0_2 {

    @JvmStatic
    fun v(path: String): Boolean = File(path).exists()

    /** The prefix then the value, e.g. (123, "@") gives "@123". */
    @JvmStatic
    fun l(value: Any?, prefix: String): String = prefix + value
}
