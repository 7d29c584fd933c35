/*
 * Runs when submit is clicked. It clears earlier verification values, resets every inline field
 * error, records the personal and whitelist choices on the activity, and then calls submitForm.
 */
package addaddress

import android.view.View
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import unnamed.InputFieldStyles
import viewbinding.AddAddressBinding

// ─────────────────────────────────────────────────────────────────────────
// Submit Handler
// ─────────────────────────────────────────────────────────────────────────

class SubmitClickHandler(private val activity: CoinAddAddressActivity, private val binding: AddAddressBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        // Clearing these values means a new verification must supply them, since updateFormData
        // writes only non-empty values.
        if (activity.needsVerification()) {
            val viewModel = activity.viewModel
            viewModel.signedData.value = null
            viewModel.pin.value = null
            viewModel.twoFactorValues.value = emptyMap()
        }
        for (entry in activity.inlineErrorMap.entries) {
            entry.value.view?.let {
                InputFieldStyles.setValidBackground(it)
            }
            entry.value.textView?.visibility = View.GONE
        }
        activity.isPersonalAddress = binding.filterCheckBox.isChecked
        // Set before submitForm. While it is true, SubmitWithTwoFactorLambda only stores the
        // values and does not submit.
        activity.pendingVerification = true
        if (activity.withdrawMethod == "address") {
            // In update mode this is true only when the address was not already whitelisted and
            // the box is now ticked, e.g. isWhitelist=false with the box checked gives true.
            activity.pendingSave = if (activity.isUpdateMode) {
                !activity.isWhitelist && binding.cbWhiteList.isChecked
            } else {
                binding.cbWhiteList.isChecked
            }
        }
        activity.viewModel.updateState(hasMemo = activity.isPersonalAddress)
        activity.submitForm()
    }
}
