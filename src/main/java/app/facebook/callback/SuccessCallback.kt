/*
 * Completes a Graph request by deleting every given error report through the report client when
 * the response signals success.
 */
package app.facebook.callback

import app.reports.ErrorReport
import app.reports.ErrorReportClient
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

internal class SuccessCallback(
    val items: List<*>
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            // Deletion runs only when d is null and a's success flag is true; a JSONException from
            // reading the flag leaves every report in place.
            if (response.d == null && response.a?.getBoolean("success") == true) {
                items.forEach { item ->
                    ErrorReportClient.delete((item as ErrorReport).reportId)
                }
            }
        } catch (_: JSONException) {
        }
    }
}
