package appupdate

import com.google.android.play.core.appupdate.a_2
import id.InAppUpdateHelper

class UpdateResultHandler(val flag: Boolean) : (a_2) -> Unit {
    override fun invoke(info: a_2) {
        // Checks run in order, so b equal to 11 sets the last argument true only when a is not 2.
        if (info.a == 2)
            InAppUpdateHelper.getInstance().listener?.onUpdateResult(info, true, flag, false)
        else if(info.b == 11)
            InAppUpdateHelper.getInstance().listener?.onUpdateResult(info, true, flag, true)
        else InAppUpdateHelper.getInstance().listener?.onUpdateResult(info, false, flag, false)
    }
}
