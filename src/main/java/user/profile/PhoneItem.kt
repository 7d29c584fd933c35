package user.profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One of the profile's phone numbers: type "primary" or "alternative", the number and its country code. */
class PhoneItem : Serializable {
    @SerializedName("type")
    val type: String = ""

    @SerializedName("no")
    val number: String? = null

    @SerializedName("country_code")
    val country: String? = null

    /** "true" or "false" as text. */
    @SerializedName("is_verified")
    val isVerified: String? = null

    /** The country code under the name AppHelper reads it by. */
    val countryCode: String? get() = country
}
