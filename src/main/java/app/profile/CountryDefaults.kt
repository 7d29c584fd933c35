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
}
