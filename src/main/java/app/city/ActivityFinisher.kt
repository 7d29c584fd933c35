/*
 * Wraps the action callback so that firing it closes the given city activity.
 */
package app.city

import app.listeners.ActionListener
import id.co.alrozo.core.core_common.shared_activity.city.CityActivity

class ActivityFinisher(private val activity : CityActivity) : ActionListener{
    override fun onAction() {
        activity.finish()
    }

}
