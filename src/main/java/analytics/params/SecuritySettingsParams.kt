/*
 * Maps security-setting flags, each already text, to analytics keys. Three keys match the ones
 * used by the login-start event, so both events report those flags under the same names.
 */
package analytics.params

import java.util.HashMap

class SecuritySettingsParams(
    var isGAuthEnabled: String,
    var isNeedVerify2fa: String,
    var isBiometricEnabled: String,
    var isResetBiometric: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_is_gauth_enabled"] = isGAuthEnabled
        params["ma_is_need_verify_2fa"] = isNeedVerify2fa
        params["ma_is_biometric_enabled"] = isBiometricEnabled
        params["ma_is_reset_biometric"] = isResetBiometric
        return params
    }
}
