/*
 * Asks the SDK's on-device integrity model to label a package name, and reports whether the label
 * is anything other than none. Every step goes through the crash shield. If this object is already
 * marked as crashing, the check returns false. It also returns false when the shield itself throws
 * while handling a failure.
 */
package app.integrity

import com.facebook.appevents.ml.ModelManager as ModelPredictor
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as FacebookSafeCall

object IntegrityChecker {

    var flagged = false
    var scanning = false

    fun check(packageName: String): Boolean {
        if (FacebookSafeCall.isObjectCrashing(this)) return false
        val disabled = try {
            FacebookSafeCall.isObjectCrashing(this)
        } catch (e: Throwable) {
            FacebookSafeCall.handleThrowable(e, this)
            return false
        }
        var result: String? = null
        if (!disabled) {
            try {
                val header = FloatArray(30) { 0f }
                val labels = ModelPredictor.predict(
                    ModelPredictor.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(header),
                    arrayOf(packageName)
                )
                // A null label array and a null first label both become none, so both count as not
                // detected.
                result = if (labels != null) labels[0] ?: "none" else "none"
            } catch (e: Throwable) {
                try {
                    FacebookSafeCall.handleThrowable(e, this)
                } catch (e2: Throwable) {
                    FacebookSafeCall.handleThrowable(e2, this)
                    return false
                }
            }
        }
        // A failed prediction leaves result null, which counts as detected.
        return "none" != result
    }
}
