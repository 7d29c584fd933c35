package app.listeners

import app.util.InstallStateListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Availability carries an AppUpdateInfo and an immediate flag. The state arrives separately.
 */
interface AppUpdateListener {
  fun onUpdateAvailable(info: AppUpdateInfo, immediate: Boolean)
  fun onUpdateFailed()
  fun onUpdateInfo(state: InstallStateListener?)
}
