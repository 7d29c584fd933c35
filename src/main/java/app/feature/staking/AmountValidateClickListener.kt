/*
 * Checks the entered amount when confirm is pressed and starts the verification sheet only if the
 * amount is valid. An amount that is empty, not numeric or below the minimum is rejected first,
 * then one above the available asset. Nothing happens while the minimum is unknown.
 */
package app.feature.staking

import android.view.View
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity
import unnamed.InputFieldStyles

class AmountValidateClickListener(private val activity: StakingTransactionActivity) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        // Requires the activity's binding to be set; the non-null assertion throws otherwise.
        val binding = activity.binding!!
        val amount = binding.amountInput.text.toString()
        val stakingMinumAmount = activity.minimumStaking.value

        var shouldShowConfirmDialog = true

        // With a minimum of "10", an input of "5" fails here. An input of "20" against an
        // available "15" fails the next check instead.
        if (stakingMinumAmount != null) {
            // do validation for staking amt yg diinput
            if (amount.isEmpty() || amount.toDoubleOrNull() == null || amount.toDouble() < stakingMinumAmount.toDouble()) {
                // show err
                InputFieldStyles.shakeInvalidField(binding.llAmount)
                binding.errorText.text = activity.getString(R.string.txt_error_info_staking_amount)
                binding.errorText.visibility = View.VISIBLE
                shouldShowConfirmDialog = false
            } else if (amount.toDouble() > activity.availableAsset.value.toString().toDouble()) {
                // amount yg diinput lebih besar dari asset user yg available
                InputFieldStyles.shakeInvalidField(binding.llAmount)
                binding.errorText.text = activity.getString(R.string.txt_error_info_staking_over_amount)
                binding.errorText.visibility = View.VISIBLE
                shouldShowConfirmDialog = false
            } else {
                // Resets the field's style and hides the error left over from an earlier failed
                // attempt.
                InputFieldStyles.setValidBackground(binding.llAmount)
                binding.errorText.visibility = View.GONE
            }
        } else {
            // No error is shown in this case; the press is simply ignored until the minimum value
            // arrives.
            shouldShowConfirmDialog = false
        }

        if (shouldShowConfirmDialog) {
            // The callback decides whether to submit directly or to show a confirmation dialog
            // once verification ends.
            val callback = StakingDialogCallback(activity)
            activity.sheetController.startVerification(activity, activity.supportFragmentManager, callback)
        }
    }
}
