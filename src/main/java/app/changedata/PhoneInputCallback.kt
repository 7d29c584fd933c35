/*
 * Both callbacks rebuild the full number as "+" plus dial code plus local number. For example,
 * dial code 62 with number 812345 gives +62812345.
 */
package app.changedata

import app.countryinput.CountryInputListener
import app.countryinput.CountryInfo
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

/**
 * Keeps the activity's phone number, country and full number in sync with
 * the phone input.
 */
internal class PhoneInputCallback(private val activity: ChangePhoneNumberActivity) : CountryInputListener {

    override fun onCountryChanged(phone: String) {
        val host = activity
        host.phoneNumber = phone
        host.fullPhoneNumber = "+" + host.countryCode + phone
        // Only a number change revalidates the input and updates the save button. A country pick
        // just updates the fields.
        activity.validatePhoneInput()
        ChangePhoneNumberActivity.updateSaveButtonState(activity)
    }

    override fun onSelected(country: CountryInfo) {
        val host = activity
        host.isoCountry = country.isoCode
        host.countryCode = country.dialCode
        host.fullPhoneNumber = "+" + host.countryCode + host.phoneNumber
    }
}
