package app.platform

import app.compat.ThrowableCompat
import app.util.random.ThreadLocalRandomSource as ModernPlatform
import util.random.RandomBase
import util.random.ThreadLocalRandom

/**
 * Selects the [RandomBase] implementation for the current platform.
 *
 * Uses [ThreadLocalRandom] when the Android SDK level is known and below 34,
 * and [ModernPlatform] otherwise.
 */
open class PlatformSelector : ThrowableCompat() {

    /**
     * Runtime SDK_INT detection for Android (API level), read once.
     */
    object SdkVersionHolder {
        /** Android SDK_INT value, or null if not Android, not positive or detection failed. */
        val sdkInt: Int? = (try {
            val field = Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")
            // Off Android the class lookup throws; any Throwable, linkage errors included, becomes
            // null below.
            field.get(null) as? Int
        } catch (e: Throwable) {
            null
        })?.takeIf { it > 0 }
    }

    fun selectImpl(): RandomBase {
        // Computed once on first access to the holder. Example: 33 gives ThreadLocalRandom; 34 or
        // null gives ModernPlatform.
        val sdk = SdkVersionHolder.sdkInt
        // Use ThreadLocalRandom only below API 34
        return if (sdk != null && sdk < 34) {
            ThreadLocalRandom()
        } else {
            ModernPlatform()
        }
    }
}
