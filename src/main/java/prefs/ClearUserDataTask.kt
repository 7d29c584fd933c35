package prefs

import android.content.Context
import id.co.alrozo.core.core_data.db.RoomDB
import java.util.concurrent.Executors

/**
 * Clears the data the previous account left on the device when another account signs in: the
 * tables of the app's database (price alerts, orders, prices). Room does not run this on the main
 * thread, so it runs on a background thread.
 */
class ClearUserDataTask(context: Context) : () -> Unit {
    private val appContext = context.applicationContext

    override fun invoke() {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            RoomDB.getInstance(appContext).clearAllTables()
        }
        executor.shutdown()
    }
}
