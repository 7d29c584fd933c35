/*
 * Fills the relation form from a RelationData. The phone goes into the second input, the code goes
 * into the country view, and bankName goes into the first input, and then fullCode decides which
 * country is shown.
 */
package app.kyc.form2

import app.country.OcrResultStore
import app.kycdata.RelationData
import app.profile.CountryDefaults
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment
import ui.binding4.ScrollImageFormBinding

class RelationDataHandler(private val fragment: RelationFragment) : (RelationData) -> Unit {

    override fun invoke(
        data: RelationData
    ) {

        val binding = fragment.binding as ScrollImageFormBinding

        binding.inputTwo.setText(data.phone)

        fragment.countryView?.setPhoneNumber(
            data.code
        )

        binding.inputOne.setText(data.bankName)

        // When no dial code is stored, the default country is shown instead.
        if (data.fullCode.isEmpty()) {

            fragment.showSelectedCountry(CountryDefaults.defaultCountry)

        } else {

            // For example, "+62" becomes "62" so it can be compared with the dialCode values.
            val code = data.fullCode.replace("+", "")

            // Null when no loaded country has this dial code
            val country = OcrResultStore.countries?.firstOrNull { it.dialCode == code }

            fragment.selectedCountry = country

            // When nothing matches, selectedCountry becomes null and the shown country stays as it
            // was.
            country?.let { fragment.showSelectedCountry(it) }
        }

    }

}
