/*
 * Links the country and phone input to the provider sign-up screen. Choosing a country stores its
 * ISO code and its dial code with a "+" prefix, then asks for an OTP. Each number change rebuilds
 * the full number and pushes the local part to the view model and its use case.
 */
package app.account.register

import country.CountryInfo
import app.countryinput.CountryInputListener
import databinding.ActivityRegisterProviderAdditionalDataBinding as DetailFormBinding
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderAdditionalDataActivity

class CountryPickerListener(
    private val activity: RegisterProviderAdditionalDataActivity
) : CountryInputListener {

    override fun onCountryChanged(phoneNumber: String) {
        val existingPhoneNumberFilled = activity.viewModel
        // With countryCode "+44" and input "7700", phoneNumber becomes "+447700". The action
        // button is enabled only when pendingMessage and the input are both non-empty.
        activity.phoneNumber = activity.countryCode + phoneNumber
        activity.localPhoneNumber = phoneNumber
        (activity.binding!! as DetailFormBinding).actionButton.isEnabled =
            !activity.pendingMessage.isNullOrEmpty() && phoneNumber.isNotEmpty()
        existingPhoneNumberFilled.updateRegistrationData(phoneNumber = activity.localPhoneNumber)
        existingPhoneNumberFilled.createAccountUseCase.setPhoneNumber(activity.localPhoneNumber)
    }

    override fun onSelected(country: CountryInfo) {
        activity.selectedCountryIso = country.isoCode
        activity.countryCode = "+" + country.dialCode
        activity.requestPhoneOtp()
    }
}
