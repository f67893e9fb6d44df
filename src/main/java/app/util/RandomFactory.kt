package app.util

import app.platform.PlatformSelector

/**
 * Holds the platform selector that RandomSource.Default asks once for its random implementation.
 */
object RandomFactory {
    @JvmField
    val instance = PlatformSelector()
}
