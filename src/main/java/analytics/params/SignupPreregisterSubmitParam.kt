/*
 * Reports the preregister signup submit with country, IDP use and, when the base class holds a
 * username, a hashed form of it.
 */
package analytics.params

import java.util.HashMap

class SignupPreregisterSubmitParam(var country: String): BaseParams() {
    var isUsingIdp = true

    override fun toMap(): HashMap<String, Any?> {
        params["ma_signup_submit_country"] = country
        // The username key is written only when username is non-null, and its entry is the result
        // of hashUsername(), not username itself.
        username?.let {
            params["ma_signup_submit_username"] = hashUsername()
        }
        params["ma_is_using_idp"] = isUsingIdp.toString()
        return params
    }

    /**
     * Equality and hashCode use only country and isUsingIdp, so instances differing in username
     * are equal; for example isUsingIdp true adds 1 to country.hashCode() * 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignupPreregisterSubmitParam) return false
        if (country != other.country) return false
        return isUsingIdp == other.isUsingIdp
    }

    override fun hashCode(): Int = country.hashCode() * 31 + (if (isUsingIdp) 1 else 0)

    override fun toString(): String =
        "AFParamSignupPreregisterSubmit(country=$country, isUsingIDP=$isUsingIdp)"
}
