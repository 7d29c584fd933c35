/*
 * Handles the provider password submit button: it validates the password field, then submits the
 * stored referral code, password and confirmation through the account view model's repository,
 * with results reported back through AccountResultCallback.
 */
package app.account.register

import android.view.View
import com.google.gson.Gson
import app.navigation.RegisterPasswordContract
import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderPasswordActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import ui.binding.PasswordFormBinding2

/**
 * Click handler for the provider password submission button.
 */
class ProviderPasswordSubmitClick(
    val analytics: PasswordFormBinding2,
    val activity: RegisterProviderPasswordActivity
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        analytics.passwordField.validate()
        val activity = activity
        if (activity.isFormValid) {
            // Gson returns null when the KEY_NAVIGATION extra is missing, so no request is sent
            // then; apart from this gate the parsed contract is not used.
            val navigation = Gson().fromJson(
                activity.intent.extras?.getString("KEY_NAVIGATION"),
                RegisterPasswordContract::class.java
            )
            if (navigation != null) {
                val viewModel = activity.accountViewModel.value as AccountViewModel
                // Emits Empty before the request; the observers in this package treat Empty as the
                // loading state.
                viewModel.resultLiveData.value = ApiResult.Empty()
                viewModel.accountRepository.submitForm(
                    activity.referralCode ?: "",
                    activity.password ?: "",
                    activity.confirmPassword ?: "",
                    false,
                    AccountResultCallback(viewModel)
                )
            }
        }
    }
}
