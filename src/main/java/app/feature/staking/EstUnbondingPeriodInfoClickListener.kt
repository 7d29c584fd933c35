/*
 * Opens an information sheet that explains the estimated unbonding period, using a title and a
 * description string from resources.
 */
package app.feature.staking

import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity

class EstUnbondingPeriodInfoClickListener(private val activity: StakingTransactionActivity) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        val titleRes = R.string.txt_title_dialog_est_unbonding_period
        val messageRes = R.string.txt_desc_dialog_est_unbonding_period
        StakingTransactionActivity.showInfoSheet(activity, activity.getString(titleRes), activity.getString(messageRes))
    }
}
