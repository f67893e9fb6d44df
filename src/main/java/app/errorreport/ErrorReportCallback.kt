/*
 * Handles the server reply to an error report upload. The log files behind pendingReports are
 * deleted only when the reply has no error and its JSON has a true "success" field. In any other
 * case the files stay on disk.
 */
package app.errorreport

import app.instrument.ReportFileStore

import com.facebook.GraphRequest
import com.facebook.GraphResponse

import java.util.ArrayList

import org.json.JSONException

internal class ErrorReportCallback(val pendingReports: ArrayList<ErrorReport?>) :
    GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                response.jsonObject?.getBoolean("success")?.let {
                    if (it) {
                        // The upload succeeded, so the sent log files are no longer needed
                        for (report in pendingReports) {
                            ReportFileStore.deleteFile(report?.fileName)
                        }
                    }
                }
            }
        } catch (ignored: JSONException) {
        }
    }
}
