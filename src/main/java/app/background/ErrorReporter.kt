package app.background

import android.content.Context
import android.util.Log
import app.prefs.DeviceIdentity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Records a failed request or a caught crash: the time, the url or tag, the error text, the
 * category and the device id, as one line of the app's error log (Logcat tag "ErrorReporter").
 * The crash-reporting service itself is not part of this build.
 */
object ErrorReporter {

    private const val TAG = "ErrorReporter"
    private const val DEFAULT_CATEGORY = "server's data issue"

    @JvmStatic
    @JvmOverloads
    fun report(
        context: Context?,
        partitionKey: String?,
        stackTrace: String?,
        errorCode: String? = DEFAULT_CATEGORY
    ) {
        val date = SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US).format(Calendar.getInstance().time)
        val deviceId = context?.let { runCatching { DeviceIdentity.getDeviceId(it) }.getOrNull() } ?: ""
        Log.e(TAG, "date=$date url=$partitionKey error=$stackTrace category=$errorCode device_id=$deviceId")
    }

    @JvmStatic
    @JvmOverloads
    fun logError(context: Context?, url: String?, error: String?, category: String? = DEFAULT_CATEGORY) =
        report(context, url, error, category)

    @JvmStatic
    @JvmOverloads
    fun logEvent(context: Context?, url: String?, error: String?, category: String? = DEFAULT_CATEGORY) =
        report(context, url, error, category)

    @JvmStatic
    @JvmOverloads
    fun logIssue(context: Context?, url: String?, error: String?, category: String? = DEFAULT_CATEGORY) =
        report(context, url, error, category)

    @JvmStatic
    @JvmOverloads
    fun reportError(context: Context?, url: String?, error: String?, category: String? = DEFAULT_CATEGORY) =
        report(context, url, error, category)

    @JvmStatic
    fun reportWithCategory(context: Context?, url: String?, error: String?, category: String?) =
        report(context, url, error, category)

    @JvmStatic
    @JvmOverloads
    fun writeLog(context: Context?, url: String?, error: String?, category: String? = DEFAULT_CATEGORY) =
        report(context, url, error, category)
}

/** Reports [error] under [tag] for this context, in the default category. */
fun Context.reportError(tag: String, error: String) = ErrorReporter.report(this, tag, error)
