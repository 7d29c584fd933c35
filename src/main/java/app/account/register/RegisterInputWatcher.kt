/*
 * After each edit, the text is stored as the activity's pendingValue and passed to the view model
 * as the full name and to the use case's updateFullName. The action button is then enabled only
 * when both pendingValue and the activity's phoneNumber are non-empty.
 */
package app.account.register

import android.text.Editable
import android.text.TextWatcher
import databinding.ActivityRegisterProviderAdditionalDataBinding
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

class RegisterInputWatcher(private val activity: RegisterProviderAdditionalDataActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used
    }
    
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not used
    }
    
    /**
     * Clearing the field disables the button again on the same call.
     */
    override fun afterTextChanged(s: Editable?) {
        activity.pendingValue = s.toString()
        activity.viewModel.saveAccountDetails(fullName = activity.pendingValue)
        activity.viewModel.useCase.updateFullName(activity.pendingValue)
        (activity.binding as ActivityRegisterProviderAdditionalDataBinding).actionButton.isEnabled = activity.pendingValue.isNullOrEmpty().not() && activity.phoneNumber.isNullOrEmpty().not()
    }
}
