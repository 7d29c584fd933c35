/*
 * Maps the account state at login start to analytics keys, copying each flag unchanged since it
 * already arrives as text. Most keys leave out the login prefix. Three of them are the same keys
 * that the security-settings event uses.
 */
package analytics.params

import java.util.HashMap

class LoginStartParams(
    var isPinEnabled: String,
    var isGAuthEnabled: String,
    var isNeedVerify2fa: String,
    var isAccountVerified: String,
    var isPhoneNumberVerified: String,
    var isProcessDelete: String,
    var isBiometricEnabled: String,
    var isEmptyPhoneNumber: String,
    var provider: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_login_is_pin_enabled"] = isPinEnabled
        params["ma_is_gauth_enabled"] = isGAuthEnabled
        params["ma_is_need_verify_2fa"] = isNeedVerify2fa
        params["ma_is_account_verified"] = isAccountVerified
        params["ma_is_phone_number_verified"] = isPhoneNumberVerified
        params["ma_is_process_delete"] = isProcessDelete
        params["ma_is_biometric_enabled"] = isBiometricEnabled
        params["ma_is_empty_phone_number"] = isEmptyPhoneNumber
        // provider goes under the success_by key. It is the only field that is not a flag.
        params["ma_login_start_success_by"] = provider
        return params
    }
}
