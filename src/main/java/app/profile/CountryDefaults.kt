package app.profile

import country.CountryInfo

/**
 * Constants for default country data
 */
object CountryDefaults {

    /**
     * Default country: Indonesia (ID, +62)
     */
    @JvmField
    val defaultCountry = CountryInfo(
        code = "id",
        phoneCode = "62",
        name = "Indonesia"
    )

    /** The same default country under the names the KYC screens read. */
    @JvmStatic
    fun getDefaultCountry(): CountryInfo = defaultCountry

    val DEFAULT: CountryInfo get() = defaultCountry

    /** The default country's code, as the nationality fields hold it ("id"). */
    val homeCountry: String get() = defaultCountry.code

    val countryCode: String get() = defaultCountry.code
}
