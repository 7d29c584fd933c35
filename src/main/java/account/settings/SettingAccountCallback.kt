/*
 * Handles the section load started from the account settings primary action and routes the user on
 * success. With a context, a true VerificationState.pepEnabledAlias value opens the referral
 * screen with the "referral" entry of additionalData. A false value opens the AppEntryContract(2)
 * destination. On failure it dismisses loading and shows a styled network error toast.
 */
package account.settings

import app.navigation.AppEntryContract
import app.navigation.ReferralContract
import dashboard.DashboardActionListener
import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity
import app.navigation2.NavigationHelper
import toast.ToastHelper
import app.verification.VerificationState

class SettingAccountCallback(private val activity: SettingAccountActivity) : DashboardActionListener {
    override fun onFailure() {
        activity.dismissLoading()
        ToastHelper.showToastStyled(
            activity,
            activity.getString(R.string.generic_error_network),
            102
        )
    }

    override fun onComplete() {
        activity.showLoading(false)
    }

    override fun onSuccess() {
        activity.dismissLoading()
        activity.context?.let { context ->
            val active = VerificationState.pepEnabledAlias.value?.let {
                if (it) {
                    NavigationHelper.navigateWithModel(
                        context,
                        "id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity",
                        ReferralContract(activity.additionalData?.get("referral") as String?).toJSON(),
                        null
                    )
                } else {
                    val contract = AppEntryContract(2)
                    NavigationHelper.navigateWithModel(
                        context,
                        contract.getDestinationClass(true),
                        contract.toJSON(), null
                    )
                }
            }

            // Covers the case where active is null, including an unset flag, with the same
            // AppEntryContract(2) destination used for false, so an unset flag is treated like
            // false.
            active ?: run {
                val contract = AppEntryContract(2)
                NavigationHelper.navigateWithModel(
                    context,
                    contract.getDestinationClass(true),
                    contract.toJSON(), null
                )
            }
        }
    }
}
