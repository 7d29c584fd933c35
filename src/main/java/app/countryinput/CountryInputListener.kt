/*
 * Callbacks for a chosen CountryInfo and for each change of the number text.
 */
package app.countryinput

import country.CountryInfo

interface CountryInputListener {
    fun onSelected(country: CountryInfo)

    fun onCountryChanged(value: String)
}
