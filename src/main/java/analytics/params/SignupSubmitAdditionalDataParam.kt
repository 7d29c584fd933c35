/*
 * Reports the additional signup page with username and referral, each concatenated with
 * NativeHelper.salt() and passed through AssertFormatter.hash before it enters the inherited
 * params map.
 */
package analytics.params

import id.co.alrozo.core.core_analytics.helpers.NativeHelper
import formatting.AssertFormatter
import java.util.HashMap

data class SignupSubmitAdditionalDataParam(
    var user: String = "",
    var referral: String = "",
): BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        val helper = NativeHelper
        params["ma_signup_submit-additionalpage-username"] = AssertFormatter.hash(user + helper.salt())
        // An empty referral still gets an entry: the hash of the salt alone.
        params["ma_signup_submit-additionalpage-referral"] = AssertFormatter.hash(referral + helper.salt())
        return params
    }

    override fun toString(): String =
        "AFParamSignupSubmitAdditionalData(user=$user, referral=$referral)"
}
