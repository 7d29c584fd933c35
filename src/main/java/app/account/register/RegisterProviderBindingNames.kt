package app.account.register

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import databinding.ActivityRegisterProviderAdditionalDataBinding

/** The provider sign-up form's create-account button under the name its watchers enable it by. */
val ActivityRegisterProviderAdditionalDataBinding.actionButton: Button get() = btnCreateAccount

/** The form's fields and error texts under the names the pre-register result handler reads them by. */
val ActivityRegisterProviderAdditionalDataBinding.usernameInput: EditText get() = etUsername
val ActivityRegisterProviderAdditionalDataBinding.usernameError: TextView get() = tvUsernameError
val ActivityRegisterProviderAdditionalDataBinding.phoneError: TextView get() = tvPhoneNumberError
val ActivityRegisterProviderAdditionalDataBinding.referralInput: EditText get() = etReferral
val ActivityRegisterProviderAdditionalDataBinding.referralError: TextView get() = tvReferralError
