/*
 * Ignores its Void argument and runs ClearFragmentsAction through the activity's runIfAlive.
 */
package app.main2

import app.util.runIfAlive

class ReloadAction(private val activity: BaseMainActivity<*>) : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        activity.runIfAlive(ClearFragmentsAction(activity))
    }
}
