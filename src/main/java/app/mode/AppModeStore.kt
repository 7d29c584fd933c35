package app.mode

import android.content.Context
import app.prefs.SessionState

/**
 * Keeps the session's render mode (0 lite, 1 pro, or US stock) where the request headers read it,
 * [SessionState.sessionMode], as the mock interceptor resolves it; the stored crypto or US-stock
 * app mode (AppSettings.setAppMode) takes no lite or pro value.
 */
object AppModeStore {
    @JvmStatic
    fun saveAppMode(appMode: Int, context: Context) {
        SessionState.sessionMode = appMode
    }
}
