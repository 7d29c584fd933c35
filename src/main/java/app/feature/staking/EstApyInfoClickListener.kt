/*
 * Opens an information sheet that explains the estimated APY.
 */
package app.feature.staking

import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity

class EstApyInfoClickListener(private val activity: StakingTransactionActivity) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        val titleRes = R.string.txt_title_est_apy
        val messageRes = R.string.txt_desc_est_apy
        StakingTransactionActivity.showInfoSheet(activity, activity.getString(titleRes), activity.getString(messageRes))
    }
}
