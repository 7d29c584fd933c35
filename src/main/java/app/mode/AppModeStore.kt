package app.mode

import android.content.Context
import app.prefs.AppSettings

/** Saves the app's render mode (lite, pro or US stock) through [AppSettings.setAppMode]. */
object AppModeStore {
    @JvmStatic
    fun saveAppMode(appMode: Int, context: Context) {
        AppSettings.setAppMode(appMode, context)
    }
}
