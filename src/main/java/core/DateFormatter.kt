package core

import android.content.Context

/** The application context App sets at start (see aa.DateFormatter). */
object DateFormatter {
    val appContext: Context
        get() = aa.DateFormatter.appContext

    val application: Context
        get() = aa.DateFormatter.appContext
}
