package app.logging

import com.facebook.GraphRequest
import com.facebook.GraphResponse

/**
 * Hears the upload of crash reports ([kind] 1): once the server reports success, every stored
 * report of [reports] is deleted, sent or not, so none is uploaded twice or piles up.
 */
class ReportCallback(private val reports: List<CrashReport>, private val kind: Int) : GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                reports.forEach { it.clear() }
            }
        } catch (e: Exception) {
            // An answer without a success flag keeps the reports for the next upload.
        }
    }
}
