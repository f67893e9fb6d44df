/*
 * Supplies one log tag, the fixed name passed through WorkManager's tagWithPrefix.
 */
package app.work.constraints

import androidx.work.Logger as WorkLogger

abstract class ConstraintTrackingTag {
    companion object {
        val TAG: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")
    }
}
