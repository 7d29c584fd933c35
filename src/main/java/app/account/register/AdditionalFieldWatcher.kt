/*
 * Each finished edit of the watched field becomes the activity's referral code. That value then
 * goes to the view model's saved account details and to the use case's referral processing.
 */
package app.account.register

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

class AdditionalFieldWatcher(private val activity: RegisterProviderAdditionalDataActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not used
    }

    override fun afterTextChanged(s: Editable?) {
        // The value is stored on the activity first, so both calls below read the same string.
        activity.referralCode = s.toString()
        activity.viewModel.saveAccountDetails(referralCode = activity.referralCode)
        activity.viewModel.useCase.processReferralCode(activity.referralCode)
    }
}
