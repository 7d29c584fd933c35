package app.events

import android.content.Context
import app.background.ErrorReporter
import java.util.concurrent.Callable

/** Records one failed API call (its URL and the failure message) through [ErrorReporter], off the main thread. */
class EventRecord(
    private val context: Context?,
    private val url: String,
    private val message: String,
) : Callable<Any?> {
    override fun call(): Any? {
        ErrorReporter.report(context, url, message)
        return null
    }
}
