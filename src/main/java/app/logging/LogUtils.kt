package app.logging

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentUtility
import org.json.JSONArray
import java.io.File

/**
 * File and upload helpers of the crash and ANR reporters, over the Facebook SDK's instrument
 * utilities (reports live in its instrument directory and go up through its Graph request).
 */
object LogUtils {
    private const val TRACKED_PREFIX = "com.facebook"

    /** True for a stack frame of the tracked SDK code. */
    @JvmStatic
    fun isTracked(frame: StackTraceElement): Boolean = frame.className.startsWith(TRACKED_PREFIX)

    /** True when [thread] is running tracked SDK code. */
    @JvmStatic
    fun isRelevantThread(thread: Thread): Boolean = InstrumentUtility.isSDKRelatedThread(thread)

    /** The report directory, or null when it cannot be had. */
    @JvmStatic
    fun getDir(): File? = InstrumentUtility.getInstrumentReportDir()

    @JvmStatic
    fun getReportDir(): File? = getDir()

    /** Uploads [reports] under [type]; [callback] hears the server's answer. */
    @JvmStatic
    fun save(type: String, reports: JSONArray, callback: GraphRequest.Callback) {
        InstrumentUtility.sendReports(type, reports, callback)
    }

    @JvmStatic
    fun sendReports(type: String, reports: JSONArray, callback: GraphRequest.Callback) {
        save(type, reports, callback)
    }
}
