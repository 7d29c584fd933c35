/*
 * Records a failed call by logging its request URL with a fixed unknown-error message, then lets
 * the plugin react through onGeneralError.
 */
package network.support

import android.content.Context
import app.api4.ApiResponse2
import format.DateFormatter
import retrofit2.Call
import plugin.PluginBase
import java.util.Calendar

/**
 * Logs the URL of a failed request and notifies the given handler.
 */
internal class ErrorReporter(
    val context: Context
) {
    fun <T> reportError(
        errorCall: Call<ApiResponse2<T>?>,
        plugin: PluginBase<*>
    ) {
        val errorTime = Calendar.getInstance().time
        val errorCalendar = DateFormatter.formatDate("dd-MMM-yyyy hh:mm:ss", errorTime)
        val errorUrl = errorCall.request().url
        // The log entry holds only the URL string and the fixed error text.
        app.background.ErrorReporter.writeLog(
            context,
            errorUrl.toString(),
            " error=error_code unknown"
        )
        plugin.onGeneralError(context)
    }
}
