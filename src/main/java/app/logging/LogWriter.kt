package app.logging

import com.facebook.internal.instrument.ExceptionAnalyzer

/** Records a tracked crash for the exception analysis, besides its crash report. */
object LogWriter {
    @JvmStatic
    fun log(throwable: Throwable) {
        ExceptionAnalyzer.execute(throwable)
    }
}
