package app.account.register

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * TextWatcher that stores the entered text on the activity and forwards it to the view model.
 */
class ConfirmPasswordTextWatcher(val activity: CreateAccountActivity) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // The field is set before validating, so both calls see the same text; a null editable
        // becomes the string "null".
        activity.referralCode = editable.toString()
        val viewModel = activity.viewModel
        viewModel.validateForm(referralCode = activity.referralCode)
        viewModel.useCase.setReferralCode(activity.referralCode)
    }
}
