package user.profile

import jc.b_2
import java.io.Serializable

/** One of the profile's phone numbers: type "primary" or "alternative", the number and its country code. */
class PhoneItem : Serializable {
    @b_2("type")
    val type: String = ""

    @b_2("no")
    val number: String? = null

    @b_2("country_code")
    val country: String? = null

    /** "true" or "false" as text. */
    @b_2("is_verified")
    val isVerified: String? = null

    /** The country code under the name AppHelper reads it by. */
    val countryCode: String? get() = country
}
