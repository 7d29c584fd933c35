/*
 * Routes a tapped withdraw method by its id to the matching open action, handing that action to
 * runIfAlive on the list activity. Any id other than bank, ewallet or pulsa does nothing.
 */
package app.withdraw.callbacks

import app.util.runIfAlive
import id.co.alrozo.feature.fund.wd.idr.ui.method_list.WithdrawMethodListActivity
import withdraw3.WithdrawMethodModel

/**
 * Handles method selection.
 * - ewallet / bank go through [OpenMethodItemLambda]
 * - pulsa goes through [OpenPulsaDetailLambda]
 */
internal class MethodSelectedLambda(
    private val activity: WithdrawMethodListActivity
) : Function1<WithdrawMethodModel, Unit> {
    override operator fun invoke(method: WithdrawMethodModel) {
        when (method.id) {
            "bank", "ewallet" -> {
                activity.runIfAlive(OpenMethodItemLambda(activity, method))
            }

            "pulsa" -> {
                activity.runIfAlive(OpenPulsaDetailLambda(activity, method))
            }
        }
    }
}
