/*
 * Carries six account-security flags, each already a String, and copies them under fixed ma_ keys
 * into the inherited params map when toMap is called.
 */
package analytics.params

class AccountVerificationParams(
    var isPinEnabled: String,
    var isGAuthEnabled: String,
    var isNeedVerify2fa: String,
    var isAccountVerified: String,
    var isPhoneNumberVerified: String,
    var isEmptyPhoneNumber: String
) : BaseParams() {

    /**
     * Values pass through unchanged, so whatever spelling the caller used for each flag reaches
     * the map as given.
     */
    override fun toMap(): HashMap<String, Any?> {
        params["ma_is_pin_enabled"] = isPinEnabled
        params["ma_is_gauth_enabled"] = isGAuthEnabled
        params["ma_is_need_verify_2fa"] = isNeedVerify2fa
        params["ma_is_account_verified"] = isAccountVerified
        params["ma_is_phone_number_verified"] = isPhoneNumberVerified
        params["ma_is_empty_phone_number"] = isEmptyPhoneNumber
        return params
    }
}
