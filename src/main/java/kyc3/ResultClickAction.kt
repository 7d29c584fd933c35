package kyc3

import android.view.View
import id.co.alrozo.feature.kyc.ui.result.ResultActivity

/**
 * The KYC result screen's "explore the app" button: leaves the flow the same way as back does,
 * opening the lite or pro main screen and closing the task's KYC screens.
 */
class ResultClickAction(private val activity: ResultActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finishActivity()
    }
}
