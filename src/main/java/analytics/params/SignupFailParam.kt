/*
 * Reports a signup failure with a reason and the provider it failed by; variant 0 labels the
 * provider as a signup-account failure and any other variant as a preregister failure, while both
 * send reason and isUsingIdp.
 */
package analytics.params

import java.util.HashMap

class SignupFailParam(
    val variant: Int,
    var reason: String,
    var provider: String,
): BaseParams() {
    /**
     * Defaults to true and is not a constructor parameter, so callers set it after construction;
     * it is sent as "true" or "false".
     */
    var isUsingIdp = true

    override fun toMap(): HashMap<String, Any?> {
        when (variant) {
            0 -> {
                params["reason"] = reason
                params["ma_is_using_idp"] = isUsingIdp.toString()
                params["ma_signup_account_fail_by"] = provider
                return params
            }
            else -> {
                params["reason"] = reason
                params["ma_is_using_idp"] = isUsingIdp.toString()
                params["ma_signup_preregister_fail_by"] = provider
                return params
            }
        }
    }
}
