/*
 * Keeps the relation phone data in step with the country input. A phone change saves phone1, and a
 * country pick stores the country on the fragment and saves its dial code; both paths then run the
 * completion check again.
 */
package app.kyc.form2

import app.country.CountryInfo
import app.countryinput.CountryInputListener
import app.kycform.saveRelationData
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment

class RelationPickerListener(private val fragment: RelationFragment) : CountryInputListener {

    override fun onCountryChanged(
        phone: String
    ) {

        val viewModel = fragment.viewModel

        viewModel.singleton.saveRelationData(
            fragment.requireContext(),
            phone1 = phone
        )

        viewModel.checkCompletion(fragment.requireContext())
    }

    override fun onSelected(
        country: CountryInfo
    ) {

        fragment.selectedCountry = country

        val viewModel = fragment.viewModel

        // The dial code is saved with a leading plus, so "62" is stored as "+62".
        viewModel.singleton.saveRelationData(
            fragment.requireContext(),
            code = "+${country.dialCode}"
        )

        viewModel.checkCompletion(fragment.requireContext())
    }

}
