/*
 * Closes the province screen by finishing its activity whenever the listener's action fires.
 */
package province.ui

import app.listeners.ActionListener
import id.co.alrozo.core.core_common.shared_activity.province.ProvinceActivity

class ProvinceFinishListener(
    private val activity: ProvinceActivity
) : ActionListener {
    override fun onAction() {
        activity.finish()
    }
}
