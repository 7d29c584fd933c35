/*
 * Relays phone-input and country-picker events into ChangeEmergencyNumberActivity, keeping its
 * fullPhoneNumber as "+", the country code, then the local number.
 */
package account.emergencycontact

import country.CountryInfo
import app.countryinput.CountryInputListener
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity

class EmergencyNumberInputListener(
    private val activity: ChangeEmergencyNumberActivity
) : CountryInputListener {
    override fun onCountryChanged(phone: String) {
        activity.phoneNumber = phone
        // With code 1 and typed 555, this gives +1555; errors and keyboard are then hidden and the
        // save button is rechecked.
        activity.fullPhoneNumber = "+${activity.countryCode}$phone"
        activity.hideErrorAndKeyboard()
        ChangeEmergencyNumberActivity.updateSaveButtonState(activity)
    }

    override fun onSelected(country: CountryInfo) {
        activity.isoCountry = country.code
        activity.countryCode = country.phoneCode
        // Rebuilds the full number from the number already typed, but does not recheck the save
        // button.
        activity.fullPhoneNumber = "+${activity.countryCode}${activity.phoneNumber}"
    }
}
