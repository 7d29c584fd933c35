/*
 * Uploads saved ANR reports. It reads report files from the log directory, turns each into an
 * AnrLogEntry, drops invalid ones, sorts the rest with AnrReportComparator and sends the first
 * five under the key anr_reports. Nothing is sent when CrashGuard disables this class or
 * SdkSettings turns uploads off.
 */
package anr

import app.logging.AnrLogEntry
import app.logging.LogFileFilter
import app.logging.LogUtils
import app.settings.SdkSettings
import guard.CrashGuard
import org.json.JSONArray
import request.UploadCallback
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

object AnrReporter {
    private val uploading = AtomicBoolean(false)

    fun uploadAnrReports() {
        if (CrashGuard.isDisabled(AnrReporter::class.java)) {
            return
        }

        try {
            if (SdkSettings.isUploadDisabled()) {
                return
            }

            val anrDir = LogUtils.getReportDir()
            // A missing directory or a failed listing gives an empty array, so an empty JSONArray
            // is sent.
            val files = anrDir?.listFiles(LogFileFilter(0)) ?: arrayOf<File>()
            val reports = files
                .map { AnrLogEntry(it) }
                .filter { it.isValid() }
                .sortedWith(AnrReportComparator(0))

            // At most five reports are sent
            val allEntries = JSONArray()
            for (i in 0 until min(reports.size, 5)) {
                allEntries.put(reports[i])
            }

            // The callback receives the whole sorted list, not only the entries put into the
            // array.
            LogUtils.sendReports("anr_reports", allEntries, UploadCallback(reports, 2))
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(AnrReporter::class.java, t)
        }
    }
}
