package servertime

import android.content.Context
import app.feature.GeneralUseCase

/** Told the server time (epoch milliseconds as text), or the local time when the server gave none: [d30.HistoryAdapter]. */
typealias ServerTimeCallback = d30.HistoryAdapter

/** Gets the server time for the registration request: [GeneralUseCase.fetchServerTime]. */
object ServerTimeFetcher {
    @JvmStatic
    fun fetch(context: Context, callback: ServerTimeCallback) = GeneralUseCase.fetchServerTime(context, callback)
}
