package app.compat

import app.util.ThrowableUtil

// Throwable.addSuppressed() is only used when the reflected SDK level is unknown or at least 19.
abstract class ThrowableCompat : ThrowableUtil() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVersion = SdkVersion.value
        // Only a known level below 19 goes to the superclass; an unknown level (null) uses the
        // platform Throwable.addSuppressed().
        if (sdkVersion != null && sdkVersion < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    // Android SDK level read by reflection; null when unavailable or not positive.
    object SdkVersion {
        @JvmField
        val value: Int?

        init {
            var version: Int?
            try {
                val sdkInt = Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)
                // A non-Int field value becomes null rather than throwing.
                version = sdkInt as? Int
            } catch (e: Throwable) {
                version = null
            }
            // Zero or negative levels count as unknown.
            value = if (version != null && version > 0) version else null
        }
    }
}
