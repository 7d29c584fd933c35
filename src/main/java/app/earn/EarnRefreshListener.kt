/*
 * Clears the Earn view model's asset use case whenever a value arrives, and ignores the error
 * argument.
 */
package app.earn

import app.listeners.ValueListener
import id.co.alrozo.feature.earn.ui.EarnActivity

class EarnRefreshListener(
    private val activity: EarnActivity
) : ValueListener {
    override fun onValue(error: Any?) {
        activity.viewModel.earnAssetsUseCase.clear()
    }
}
