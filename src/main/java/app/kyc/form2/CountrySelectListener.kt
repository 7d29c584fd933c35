package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.listeners.ResponseCallback
import app.model.GeneralModel
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import app.kycform.updateAddress
import ui.binding4.ScrollFormBinding

class CountrySelectListener(
    private val fragment: AddressFragment,
    private val binding: ScrollFormBinding,
    private val countryItems: List<GeneralModel>
) : ResponseCallback {

    override fun onResponse(data: GeneralModel) {
        Analytics.stopTimer("ma_kyc_address_country_duration")
        fragment.step = ScreenAction.Idle
        binding.phoneInput.setText(data.id)

        // The second item is the "outside of Indonesia" choice
        if (data.id == countryItems[1].id) {
            fragment.kycViewModel.sendVerification(fragment.requireContext(), "1")
            binding.sectionThree.visibility = View.GONE
            binding.sectionTwo.visibility = View.GONE
        } else {
            // Inside Indonesia, sends "0" instead of "1", shows the province and city rows again
            // and clears both (the binding holds them in postalInput and emailInput).
            fragment.kycViewModel.sendVerification(fragment.requireContext(), "0")
            binding.sectionThree.visibility = View.VISIBLE
            binding.sectionTwo.visibility = View.VISIBLE
            binding.postalInput.setText("")
            binding.emailInput.setText("")
        }

        // Both branches save the country id after the visibility change, then recheck
        // completeness.
        val viewModel = fragment.kycViewModel
        viewModel.singleton.updateAddress(fragment.requireContext(), countryId = data.id)
        viewModel.checkingComplete(fragment.requireContext())
    }
}
