package app.trade.marketorder

import android.app.Dialog
import app.eventbus.EventBus
import app.eventbus.IntBox
import app.listeners.ValueListener

class PostReloadEventCallback : ValueListener {

    override fun onValue(ref: Any?) {
        // Closes the dialog it is handed (the failure dialog's "Close"), then posts an IntBox to
        // the default bus.
        (ref as? Dialog)?.dismiss()
        EventBus.getDefault().post(IntBox(0))
    }
}
