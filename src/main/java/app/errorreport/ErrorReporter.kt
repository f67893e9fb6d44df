/*
 * Runs only when M_2.c() is true and Utility.z() is false. It lists the files that pass
 * ErrorLogFilter, reads each as JSON, and keeps those with both a message and a timestamp. It
 * sorts them with ReportComparator, puts at most 1000 into an array and sends it under
 * "error_reports", with ErrorReportCallback handling the reply.
 */
package app.errorreport

import app.instrument.ReportFileStore

import androidx.annotation.RestrictTo

import com.facebook.M_2
import com.facebook.internal.Utility

import java.util.ArrayList

import org.json.JSONArray

/**
 * Collects the stored error log files and sends them as error reports.
 */
@RestrictTo
object ErrorReporter {
    const val INITIAL_VALUE = 0

    fun sendErrorReports() {
        if (M_2.c()) {
            if (!Utility.z()) {
                val errorReportDir = ReportFileStore.getReportDir()
                // A missing directory or a null listing becomes an empty array, so the send still
                // happens with no reports.
                val logFiles = errorReportDir?.listFiles(ErrorLogFilter) ?: emptyArray()

                val validReports = ArrayList<ErrorReport?>()
                for (file in logFiles) {
                    val report = ErrorReport()
                    report.fileName = file.name
                    val reportContent = ReportFileStore.readFile(report.fileName)

                    reportContent?.run {
                        report.timestamp = optLong("timestamp", 0)
                        // Passing null as the fallback leaves errorMessage null when the key is
                        // absent, which keeps the report out of the list below.
                        report.errorMessage = optString("error_message", null)
                    }
                    if (report.errorMessage != null && report.timestamp != null) {
                        validReports += report
                    }
                }
                validReports.sortWith(ReportComparator)

                // At most 1000 reports are sent at once
                val reportsArray = JSONArray()
                // For example, with 1500 valid reports the indices 0 to 999 are added, and the
                // loop stops when i reaches 1000.
                for (i in INITIAL_VALUE until validReports.size) {
                    if (i >= 1000) {
                        break
                    }
                    reportsArray.put(validReports[i])
                }
                ReportFileStore.sendReports(
                    "error_reports",
                    reportsArray,
                    // Only the reports sent above are handed on, so unsent files are not deleted.
                    ErrorReportCallback(ArrayList(validReports.take(1000)))
                )
            }
        }
    }
}
