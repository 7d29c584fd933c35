package events

import analytics.params.BaseParams

/**
 * The parameters of the login-start success event sent when an account has been created: the new
 * account's details and how the user signed up ([source], e.g. "form").
 */
class LoginStartSuccessProperties(
    var userId: String?,
    var email: String?,
    var loginUsername: String?,
    var phone: String?,
    var country: String?,
    var referral: String?,
    var method: String?,
    var type: String?,
    var source: String,
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_login_user_id"] = userId
        params["ma_login_email"] = email
        params["ma_login_username"] = loginUsername
        params["ma_login_phone"] = phone
        params["ma_login_country"] = country
        params["ma_login_referral"] = referral
        params["ma_login_method"] = method
        params["ma_login_type"] = type
        params["ma_login_start_success_by"] = source
        return params
    }
}
