/*
 * Accepts a file name only when it is the error log prefix followed by one or more digits and the
 * json extension.
 */
package app.errorreport

import java.io.File
import java.io.FilenameFilter

/**
 * Accepts only files whose names follow the error log pattern, e.g. "error_log_123.json".
 */
internal object ErrorLogFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        // The pattern string is rebuilt and compiled on every call.
        val pattern = String.format("^%s[0-9]+.json\$", "error_log_")
        return pattern.toRegex().matches(name)
    }
}
