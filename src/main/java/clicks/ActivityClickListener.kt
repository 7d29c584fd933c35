package clicks

import android.app.Activity
import android.view.View
import app.fund.FundUseCase

/**
 * A screen's click on one of its views, picked by [kind]. Kind 13 is the referral screen's total
 * reward (its eye icon): it flips the stored hide-balance setting, whose change event makes the
 * screen show or mask the amounts again, as the wallet's eye does. No caller passes another kind.
 */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            13 -> FundUseCase.setBalanceHidden(activity, !FundUseCase.isBalanceHidden(activity))
        }
    }
}
