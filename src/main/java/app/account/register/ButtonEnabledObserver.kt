/*
 * Enables the register form button exactly when the observed validity flag is true, usable as a
 * LiveData observer or as a plain function.
 */
package app.account.register

import androidx.lifecycle.Observer
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import ui.binding.RegisterFormBinding

class ButtonEnabledObserver(private val activity: CreateAccountActivity) : (Boolean) -> Unit, Observer<Boolean> {
    /** As a LiveData observer, each value goes to [invoke]. */
    override fun onChanged(value: Boolean) = invoke(value)

    /**
     * This casts the activity's binding to RegisterFormBinding, so it assumes the activity uses
     * that form layout.
     */
    override fun invoke(isValid: Boolean) =
            (activity.binding as RegisterFormBinding).button.setEnabled(isValid)
}
