/*
 * Opens an information sheet that explains the estimated reward, using a title and a description
 * string.
 */
package app.feature.staking

import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity

class EstRewardInfoClickListener(private val activity: StakingTransactionActivity) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        val titleRes = R.string.txt_title_dialog_est_reward
        val messageRes = R.string.txt_desc_dialog_est_reward
        StakingTransactionActivity.showInfoSheet(activity, activity.getString(titleRes), activity.getString(messageRes))
    }
}
