/*
 * Click handler for the confirmation screen that passes the activity and a new CitcallVerifyAction
 * to runIfAlive; the clicked view is unused.
 */
package confirmation

import android.view.View
import id.co.alrozo.feature.fund.wd.idr.ui.confirmation.WithdrawConfirmationActivity
import util.runIfAlive

class ConfirmClickAction(
    private val activity: WithdrawConfirmationActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        runIfAlive(activity, CitcallVerifyAction(activity))
    }
}
