package app.trade.marketorder

import app.eventbus.EventBus
import app.eventbus.IntBox
import app.listeners.ValueListener

class PostReloadEventCallback : ValueListener {

    override fun onValue(ref: Any?) {

        // Posts an IntBox to the default bus whatever value arrives.
        EventBus.getDefault().post(IntBox(0))
    }
}
