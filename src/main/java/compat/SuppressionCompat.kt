/*
 * Records a suppressed exception on its cause, choosing the route by the Android API level read
 * once by reflection. The level is computed when SdkVersion is first touched, and every later call
 * reuses it.
 */
package compat

import java.lang.reflect.Field
import platform.SuppressionBase

abstract class SuppressionCompat : SuppressionBase() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.sdkInt
        // Below API 19 the base class records the exception, because Throwable.addSuppressed is
        // missing there. A null level, meaning not Android, uses the JVM method.
        if (sdkInt != null && sdkInt < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    // Reads Build.VERSION.SDK_INT reflectively; null when not running on Android.
    object SdkVersion {
        @JvmField
        val sdkInt: Int? = run {
            val sdk: Int? = try {
                val `constructor`: Class<*> =
                    Class.forName("android.os.Build\$VERSION")
                val f: Field = `constructor`.getField("SDK_INT")
                val content: Any? = f.get(null)
                var sdk2: Int? = null
                if (content is Int) {
                    sdk2 = content as Int?
                }
                sdk2
            } catch (e: Throwable) {
                null
            }
            // A zero or negative reading is treated as null, the same as when the reflection
            // fails.
            if (sdk != null && sdk > 0) {
                sdk
            } else null
        }
    }
}
