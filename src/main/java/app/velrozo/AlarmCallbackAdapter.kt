/*
 * Lifecycle listener that calls BradaRoListActivity.toggleEditMode for its activity when stopped.
 * Starting does nothing.
 */
package app.velrozo

import app.listeners.LifecycleListener

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity

class AlarmCallbackAdapter(
    private val activity: BradaRoListActivity
) : LifecycleListener {
    override fun onStop() {
        BradaRoListActivity.toggleEditMode(activity)
    }

    override fun onStart() {
    }
}
