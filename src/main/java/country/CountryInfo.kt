package country

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One country of the country pickers: its ISO code (e.g. "id"), phone code without "+" (e.g.
 * "62") and name.
 */
data class CountryInfo @JvmOverloads constructor(
    @SerializedName("code") val code: String = "",
    @SerializedName("phone_code") val phoneCode: String = "",
    @SerializedName("name") val name: String = "",
) : Serializable {
    /** The code, as the nationality step saves and compares it (the default country's "id"). */
    val countryId: String?
        get() = code

    /** The ISO code, as the pickers compare it. */
    val isoCode: String
        get() = code

    /** The phone code, as the phone fields show it after "+". */
    val dialCode: String
        get() = phoneCode

    /** The code, as the KYC forms compare a nationality with it. */
    val countryCode: String
        get() = code
    val defaultNationality: String
        get() = code
}
