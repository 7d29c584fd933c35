package appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import id.InAppUpdateHelper

class UpdateResultHandler(val flag: Boolean) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        // Checks run in order, so install status 11 sets the last argument true only when the
        // availability is not 2.
        if (info.updateAvailability() == 2)
            InAppUpdateHelper.getInstance().listener?.onUpdateResult(info, true, flag, false)
        else if(info.installStatus() == 11)
            InAppUpdateHelper.getInstance().listener?.onUpdateResult(info, true, flag, true)
        else InAppUpdateHelper.getInstance().listener?.onUpdateResult(info, false, flag, false)
    }
}
