package createaccount

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * The referral field's watcher: the typed code goes to the activity, the form and its handler,
 * as CreateAccountActivity.applyReferralCode does for a scanned or deep-linked code.
 */
class ReferralTextWatcher(private val activity: CreateAccountActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        activity.referralCode = s?.toString().orEmpty()
        activity.viewModel.updateForm(referralCode = activity.referralCode)
        activity.viewModel.handler.setReferralCode(activity.referralCode)
    }
}
