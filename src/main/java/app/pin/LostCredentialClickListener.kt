/*
 * Routes a lost-credential tap by the stored account. A user with G-Auth enabled goes through the
 * section load to LostGAuthCallback, and anyone else goes to the change-phone-number screen.
 */
package app.pin

import android.view.View
import app.feature.GeneralUseCase
import app.navigation2.NavigationHelper
import app.signin.SignInRepository
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity

/**
 * Click listener for lost credential.
 */
class LostCredentialClickListener(private val activity: ForgotPINActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // With no context the tap does nothing, and a null account counts as G-Auth disabled.
        activity.context?.let { context ->
            val user = SignInRepository.readAccount(context)
            if (user?.isGauthEnabled() == true) {
                activity.context?.let { context ->
                    GeneralUseCase.loadSection(
                        3,
                        context,
                        LostGAuthCallback(activity, context)
                    )
                }
            } else {
                // This extra tells the change-phone screen that it was opened for a lost
                // credential.
                val bundle = mapOf("CHANGE_DATA" to "LOST_CREDENTIAL")
                NavigationHelper.startActivity(
                    activity, 
                    "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity", 
                    bundle
                )
            }
        }
    }
}
