/*
 * Reacts to the create-account form's "filled" signal. When every field is filled and all five
 * flags on the activity are true, it shows loading and fetches server time, passing
 * ServerTimeListener or ServerTimeHandler depending on isFeatureEnabled. Otherwise it moves focus
 * or scroll to the first flag that failed. When fields are blank, it scrolls to the top and shows
 * an info dialog.
 */
package app.account.register

import android.view.View
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import servertime.ServerTimeFetcher
import utils.runIfNotDestroyed

class FormValidationHandler(private val activity: CreateAccountActivity) :
    (Boolean) -> Unit {
    override fun invoke(isFilled: Boolean) {
        val binding = activity.binding!!
        binding.otherInput.clearFocus()
        if (isFilled) {
            // The flags are checked in this order, and the else-if chain below handles only the
            // first false flag. For example, if both isUsernameValid and passwordValid are false,
            // only emailInput gets focus.
            if (activity.isLoading && activity.isUsernameValid && activity.isReferralValid && activity.passwordValid && activity.isEmailValid) {
                activity.showLoading(true)
                // Only one callback type is built per submit, and the choice rests on
                // isFeatureEnabled alone.
                ServerTimeFetcher.fetch(activity, if (activity.isFeatureEnabled) ServerTimeListener(
                    activity
                ) else ServerTimeHandler(
                    activity
                ))

            } else if (!activity.isLoading) {
                binding.otherInput.requestFocus()
                binding.scrollView.smoothScrollTo(0, 0)
            } else if (!activity.isUsernameValid) {
                binding.emailInput.requestFocus()
                binding.scrollView.smoothScrollTo(0, 0)
            } else if (!activity.isReferralValid) {
                val phoneInput = activity.phoneFn
                phoneInput?.view?.requestFocus()
                binding.scrollView.smoothScrollTo(0, 0)
            } else if (!activity.passwordValid) {
                binding.passwordInput.binding.editText.requestFocus()
            } else if (!activity.isEmailValid) {
                // A false isEmailValid scrolls to the bottom and requests no focus.
                binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
        } else {
            with(binding) {
                scrollView.smoothScrollTo(0, 0)
                activity.runIfNotDestroyed(
                    ShowRegisterInfoDialog(
                        activity,
                        message = activity.getString(R.string.create_account_fill_blank_space),
                        actionButtonLabel = activity.getString(id.co.alrozo.R.string.general_ok)
                    )
                )
            }
        }
    }
}
