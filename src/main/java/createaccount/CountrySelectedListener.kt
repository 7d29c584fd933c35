package createaccount

import app.countryinput.CountryInputListener
import country.CountryInfo
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * The phone field's listener on the sign-up screen: a picked country replaces the code and name
 * (and the ISO code that survives recreation), a typed number replaces the local number; either
 * way the full number is built again by updatePhoneNumber.
 */
class CountrySelectedListener(private val activity: CreateAccountActivity) : CountryInputListener {
    override fun onSelected(country: CountryInfo) {
        activity.isoPhoneNumber = country.isoCode
        activity.selectedCountryCode = "+" + country.dialCode
        activity.selectedCountryName = country.name
        activity.updatePhoneNumber()
    }

    override fun onCountryChanged(value: String) {
        activity.phoneNumber = value
        activity.updatePhoneNumber()
    }
}
