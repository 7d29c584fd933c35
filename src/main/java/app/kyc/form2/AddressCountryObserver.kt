/*
 * Observes address data and reshapes the address form to match it. The country is compared with
 * the localized "outside of Indonesia" label. The result is sent to the view model through
 * sendVerification and decides whether two sections are hidden or shown. A country label is
 * written into phoneInput. Province, city, address and postal code are then copied into the
 * inputs.
 */
package app.kyc.form2

import android.view.View
import app.util.resolveThemeColor
import id.co.alrozo.R
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import kycdata.AddressData
import ui.binding4.ScrollFormBinding
import id.co.alrozo.kyc.R as KycR

class AddressCountryObserver(
    private val fragment: AddressFragment,
    private val addressViewModel: AddressViewModel
) : Function1<AddressData, Unit> {
    override fun invoke(addressData: AddressData) {
        val localBinder = fragment.binding!! as ScrollFormBinding
        val dataArray = arrayListOf<String>(fragment.getString(R.string.general_indonesia), fragment.getString(KycR.string.kyc_address_outside_of_indonesia))
        // The match is against the localized resource text, so any other country value takes the
        // domestic branch.
        if (addressData.country == dataArray.get(1)) {
            // The flag is "1" for an address outside the country and "0" otherwise.
            addressViewModel.sendVerification(fragment.requireContext(), "1")
            localBinder.sectionThree.setVisibility(View.GONE); localBinder.sectionTwo.setVisibility(View.GONE)
            localBinder.phoneInput.setText(dataArray.get(1))
        } else {
            addressViewModel.sendVerification(fragment.requireContext(), "0")
            localBinder.sectionThree.setVisibility(View.VISIBLE); localBinder.sectionTwo.setVisibility(View.VISIBLE)
            // Only the domestic branch greys, disables and strips the drawables from this field,
            // so the outside branch leaves its enabled state and colour as they were.
            localBinder.phoneInput.run { setText(dataArray.get(0)); setTextColor(resolveThemeColor(R.attr.design_system_shade_graylish_blue, fragment.hostContext)); isEnabled = false; setCompoundDrawables(null, null, null, null) }
        }
        // The binding holds the province in postalInput, the city in emailInput, the address in
        // nameInput and the postal code in addressInput (AddressFragment builds it so).
        localBinder.postalInput.setText(addressData.province)
        // The city is enabled only when a province was just set.
        localBinder.emailInput.isEnabled = localBinder.postalInput.text.toString().length > 0
        localBinder.emailInput.setText(addressData.city); localBinder.nameInput.setText(addressData.address); localBinder.addressInput.setText(addressData.postalCode)
    }
}
