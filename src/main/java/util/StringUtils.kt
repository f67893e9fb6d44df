package util

/** Text steps of the date pickers. */
object StringUtils {

    /** The value's text after prefix: prepend(7, "0") gives "07". */
    @JvmStatic
    fun prepend(value: Any?, prefix: String): String = prefix + value
}
