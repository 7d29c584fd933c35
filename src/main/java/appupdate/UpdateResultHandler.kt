package appupdate

import com.google.android.play.core.appupdate.a_2
import id.InAppUpdateHelper

class UpdateResultHandler(val flag: Boolean) : (a_2) -> Unit {
    override fun invoke(info: a_2) {
        // Checks run in order, so install status 11 sets the last argument true only when the
        // availability is not 2.
        if (info.updateAvailability() == 2)
            InAppUpdateHelper.getInstance().listener?.onUpdateResult(info, true, flag, false)
        else if(info.installStatus() == 11)
            InAppUpdateHelper.getInstance().listener?.onUpdateResult(info, true, flag, true)
        else InAppUpdateHelper.getInstance().listener?.onUpdateResult(info, false, flag, false)
    }
}
