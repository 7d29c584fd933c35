/*
 * On each onStop, passes the held AddBradaRoActivity to its class-level saveAlarm; onStart does
 * nothing.
 */
package app.alarm.listeners

import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity
import app.listeners.LifecycleListener

class AlarmSaveListener(private val activity: AddBradaRoActivity): LifecycleListener {
    override fun onStop() {
        AddBradaRoActivity.saveAlarm(activity)
    }

    override fun onStart() {}
}
