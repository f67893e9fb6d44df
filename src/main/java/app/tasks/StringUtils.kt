package app.tasks

/** Text joins of the level screen. */
object StringUtils {

    /** The parts' texts one after another: join("2020/01/01", " - ", "2020/01/07"). */
    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")

    /** The value's text with suffix after it. */
    @JvmStatic
    fun withSuffix(value: Any?, suffix: String): String = value.toString() + suffix
}
