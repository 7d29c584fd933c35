package na

import analytics.Analytics
import reporting.ReportPayload

/**
 * The crash-report client under the shrunk names the sign-in code calls it by: each call hands on
 * to [Analytics].
 */
class f_2 private constructor() {
    /** The reports' user id. */
    fun e(id: String?) = Analytics.setUserId(id)

    /** Records [report] ([Analytics.track]). */
    fun d(report: c_2) = Analytics.track(report.payload)

    /** Records a non-fatal exception. */
    fun b(throwable: Throwable) = Analytics.recordException(throwable)

    /** Sends what was recorded. */
    fun c() = Analytics.flush()

    companion object {
        private val instance = f_2()

        /** The shared client. */
        @JvmStatic
        fun a(): f_2 = instance
    }
}
