package app.util

import app.context.AppContextHolder
import app.listeners.ValueListener
import id.co.alrozo.core.core_data.db.RoomDB

/**
 * Empties the app's Room tables on logout, then tells [listener]. Must run off the main thread.
 * Without an application context nothing is cleared, but the listener is still called.
 */
fun clearDB(listener: ValueListener) {
    AppContextHolder.appContext?.get()?.let { context ->
        try {
            RoomDB.getInstance(context).clearAllTables()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    listener.onValue(null)
}
