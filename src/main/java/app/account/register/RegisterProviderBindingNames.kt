package app.account.register

import android.widget.Button
import databinding.ActivityRegisterProviderAdditionalDataBinding

/** The provider sign-up form's create-account button under the name its watchers enable it by. */
val ActivityRegisterProviderAdditionalDataBinding.actionButton: Button get() = btnCreateAccount
