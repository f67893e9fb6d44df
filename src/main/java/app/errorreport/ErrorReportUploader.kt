/*
 * Gathers stored error reports, keeps those with a timestamp and an error message, sorts them with
 * ErrorReportComparator and sends at most the first 1000 as one "error_reports" request. Each file
 * is read by name through ErrorReportClient, and the reports that were sent go to
 * ErrorReportCallback. Nothing runs unless M_2.c() is true and Utility.z() is false.
 */
package app.errorreport

import androidx.annotation.RestrictTo
import com.facebook.M_2
import com.facebook.internal.Utility
import instrument.ErrorReportClient
import org.json.JSONArray
import java.io.File

@RestrictTo
object ErrorReportUploader {
    const val DEFAULT_VALUE = 0

    @JvmStatic
    fun uploadErrorReports() {
        if (M_2.c()) {
            if (!Utility.z()) {
                val logDir = ErrorReportClient.getReportDir()
                // A null report directory yields an empty array, so an empty request is still
                // sent.
                val files: Array<File> = if (logDir != null) logDir.listFiles(ErrorLogFilter) else arrayOf<File>()
                val validReports = arrayListOf<ErrorReport>()
                for(file in files) {
                    val report = ErrorReport()
                    report.filename = file.name
                    val reportObject = ErrorReportClient.readFile(report.filename)
                    reportObject?.also {
                        // optLong falls back to 0, so any file that reads as JSON gets a non-null
                        // timestamp; in practice the error message decides whether a report is
                        // kept.
                        report.timestamp = reportObject?.optLong("timestamp", DEFAULT_VALUE.toLong())
                        report.stackTrace = reportObject?.optString("error_message", null)
                    }
                    if (report.stackTrace != null && report.timestamp != null) {
                        validReports.add(report)
                    }
                }
                validReports.sortWith(ErrorReportComparator)
                // At most 1000 reports are sent in one request
                val reportsToSend = JSONArray()
                val sentReports = arrayListOf<ErrorReport?>()
                for (i in 0 until validReports.size) {
                    if (i >= 1000) {
                        break
                    }
                    reportsToSend.put(validReports[i])
                    sentReports.add(validReports[i])
                }
                ErrorReportClient.sendReports("error_reports", reportsToSend, ErrorReportCallback(sentReports))
            }
        }
    }
}
