/*
 * Fills the amount field with the user's whole available asset.
 */
package app.feature.staking

import binding.StakingBinding
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity

class MaxAmountClickListener(private val binding: StakingBinding, private val activity: StakingTransactionActivity) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        // This goes through setText, so any text watchers on the field run just as they would for
        // typed input.
        binding.amountInput.setText(activity.availableAsset.value)
    }
}
