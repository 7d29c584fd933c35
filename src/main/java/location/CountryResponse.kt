package location

import com.google.gson.annotations.SerializedName

/** The blocked-country list the registration screens filter the country picker with. */
data class CountryResponse(
    @SerializedName("countries") var countries: List<CountryData?>? = null
)

/** One blocked country, by its ISO code. */
data class CountryData(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null
)
