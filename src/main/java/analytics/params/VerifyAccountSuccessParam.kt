/*
 * Reports a successful account verification; isUsingIdp defaults to true and source to "form", and
 * callers change them by assignment before calling toMap.
 */
package analytics.params

import java.util.HashMap

class VerifyAccountSuccessParam: BaseParams() {
    var isUsingIdp = true
    var source = "form"
    override fun toMap(): HashMap<String, Any?> {
        params["ma_is_using_idp"] = isUsingIdp.toString()
        params["ma_signup_verify_account_success_by"] = source
        return params
    }
}
