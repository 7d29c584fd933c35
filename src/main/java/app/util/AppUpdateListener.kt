/*
 * Routes in-app update results from UpdateListener into the holder's dialog and update controller,
 * skipping whichever of them is unset. A forced result, or an error flagged as forced, calls the
 * dialog's onScrollEnd. A non-forced update calls onScrollStart when onStart is set. Otherwise it
 * registers an InstallStateListener with the controller and then passes it the update info.
 */
package app.util

import app.inappupdate.UpdateListener
import com.google.android.play.core.appupdate.AppUpdateInfo

class AppUpdateListener(
    private val holder: UpdateHolder
) : UpdateListener {

    override fun onUpdateResult(
        updateInfo: AppUpdateInfo, update: Boolean, force: Boolean, onStart: Boolean
    ) {
        if (force) {
            holder.dialog?.onScrollEnd()
        } else if (update) {
            if (onStart) {
                holder.dialog?.onScrollStart()
            } else {
                val stateListener = InstallStateListener(holder)
                if (!force) {
                    holder.updateController?.onUpdateInfo(stateListener)
                } else {
                    holder.dialog?.onScrollEnd()
                }
                // Any exception from onUpdateAvailable is printed and swallowed, so the callback
                // always returns normally.
                try {
                    holder.updateController?.onUpdateAvailable(updateInfo, force)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onUpdateError(error: String, isForceUpdate : Boolean) {
        if (isForceUpdate )
            holder.dialog?.onScrollEnd()
    }
}
