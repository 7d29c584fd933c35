package app.inappupdate

import com.google.android.play.core.appupdate.AppUpdateInfo

/** Hears the in-app update check: whether an update is there, whether it is forced, and errors. */
interface UpdateListener {
    fun onUpdateResult(updateInfo: AppUpdateInfo, update: Boolean, force: Boolean, onStart: Boolean)

    fun onUpdateError(error: String, isForceUpdate: Boolean)
}
