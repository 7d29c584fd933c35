package app.listeners

import app.util.InstallStateListener
import com.google.android.play.core.appupdate.AppUpdateInfo as a_2

/**
 * Availability carries an a_2 and an immediate flag. The state arrives separately.
 */
interface AppUpdateListener {
  fun onUpdateAvailable(info: a_2, immediate: Boolean)
  fun onUpdateFailed()
  fun onUpdateInfo(state: InstallStateListener?)
}
