package account.settings

import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

/**
 * Passes a two-factor submission to submitVerification; a null argument goes on as an empty
 * string.
 */
class TwoFactorSubmitHandler(private val activity: SecuritySettingActivity) :
    Function5<String?, String?, String?, String?, Map<String, String>, Unit> {
    override fun invoke(
        actionId: String?,
        actionToken: String?,
        request: String?,
        uri: String?,
        twoFactorValue: Map<String, String>
    ) = with(activity) {
        submitVerification(actionId.orEmpty(), actionToken.orEmpty(), request.orEmpty(), uri.orEmpty(), twoFactorValue)
    }
}
