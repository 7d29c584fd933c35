/*
 * Turns in-app update events into calls on the host activity's appUpdateManager. The install-state
 * listener is stored on the host so the flexible-update flow can unregister it later. An available
 * update starts either an immediate or a flexible flow, whose result comes back to the host under
 * request code 123.
 */
package app.main2

import app.util.InstallStateListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import app.listeners.AppUpdateListener
import app.background.reportError

class AppUpdateStateCallbacks(private val host: BaseActivity2<*>) : AppUpdateListener {
    private companion object {
        /** The request code whose result clears the update-request guard in BaseActivity2. */
        const val UPDATE_REQUEST_CODE = 123
    }

    /**
     * Stores the listener unchanged, including null; only a non-null one is registered.
     */
    override fun onUpdateInfo(listener: InstallStateListener?) {
        host.updatedListener = listener
        listener?.let { host.appUpdateManager.registerListener(it) }
    }

    override fun onUpdateAvailable(
        appUpdateInfo: AppUpdateInfo,
        isImmediate: Boolean,
    ) {
        host.appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            if (isImmediate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
            host,
            UPDATE_REQUEST_CODE,
        )
    }

    /**
     * Logs a fixed in_app_update error event through reportError, and nothing is retried.
     */
    override fun onUpdateFailed() {
        host.reportError(
            "in_app_update",
            "error=crash_google_library",
        )
    }
}
