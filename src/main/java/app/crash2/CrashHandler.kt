/*
 * Installs as the uncaught exception handler. A crash is logged and reported only if some
 * throwable in its cause chain has a stack frame that LogUtils tracks, and it is then passed to
 * the previous handler either way. The companion uploads stored reports: it lists files through
 * the filter, keeps the valid reports sorted by the comparator, and saves up to five as a JSON
 * array under crash_reports.
 */
package app.crash2

import app.listener3.CrashFileFilter
import app.listener3.ListenerConfig
import app.logging.CrashReport
import app.logging.CrashReportComparator
import app.logging.LogUtils
import app.logging.LogWriter
import app.logging.ReportCallback
import org.json.JSONArray

class CrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        t: Thread,
        e: Throwable,
    ) {
        var currentThrowable: Throwable? = e
        var hasTargetInCauseChain = false

        // Walks e, then its cause, then that cause's cause, stopping at the first tracked frame or
        // at the end of the chain.
        while (currentThrowable != null) {
            if (currentThrowable.stackTrace.any { LogUtils.isTracked(it) }) {
                hasTargetInCauseChain = true
                break
            }
            val cause = currentThrowable.cause
            // Stops the loop when a throwable reports itself as its own cause.
            if (cause === currentThrowable) break
            currentThrowable = cause
        }

        if (hasTargetInCauseChain) {
            LogWriter.log(e)
            CrashReport(e, CrashReport.Type.CrashReport).send()
        }
        // Forwarding runs whether or not the crash was reported, so the previous handler sees
        // every crash.
        defaultHandler?.uncaughtException(t, e)
    }

    companion object CrashReportSender {
        private const val DIRECTORY_CRASH_REPORT = "crash_reports"
        private const val CRASH_REPORT_LIMIT = 5

        var instance: CrashHandler? = null

        fun uploadCrashReports() {
            // Nothing is read or saved while the listener config is disabled.
            if (ListenerConfig.isDisabled()) {
                return
            }

            // A null directory yields an empty array, so an empty JSON array is saved.
            val files = LogUtils.getDir()?.listFiles(CrashFileFilter(1)) ?: emptyArray()
            val reports =
                files.map { CrashReport(it) }
                    .filter { it.isValid() }
                    .sortedWith(CrashReportComparator(1))

            // Only the first reports go into the array; the callback receives the whole list
            val jsonArray = JSONArray().apply { for (i in 0 until minOf(reports.size, CRASH_REPORT_LIMIT)) put(reports[i]) }
            LogUtils.save(DIRECTORY_CRASH_REPORT, jsonArray, ReportCallback(reports, 1))
        }
    }
}
