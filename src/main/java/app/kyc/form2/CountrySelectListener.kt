package app.kyc.form2

import analytics.Analytics
import android.view.View
import app.listeners.ResponseCallback
import app.model.GeneralModel
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import kycform.updateAddress
import ui.binding4.ScrollFormBinding

class CountrySelectListener(
    private val fragment: AddressFragment,
    private val binding: ScrollFormBinding,
    private val countryItems: List<GeneralModel>
) : ResponseCallback {

    override fun onResponse(data: GeneralModel) {
        Analytics.stopTimer("ma_kyc_address_country_duration")
        fragment.step = ScreenAction.Idle
        binding.etCountryCode.setText(data.id)

        // The second item is the "outside of Indonesia" choice
        if (data.id == countryItems[1].id) {
            fragment.kycViewModel.sendVerification(fragment.requireContext(), "1")
            binding.layoutAddrThree.visibility = View.GONE
            binding.cvEmail.visibility = View.GONE
        } else {
            // Inside Indonesia, sends "0" instead of "1", shows the third address line and email
            // again, and clears phone and email.
            fragment.kycViewModel.sendVerification(fragment.requireContext(), "0")
            binding.layoutAddrThree.visibility = View.VISIBLE
            binding.cvEmail.visibility = View.VISIBLE
            binding.etPhone.setText("")
            binding.etEmail.setText("")
        }

        // Both branches save the country id after the visibility change, then recheck
        // completeness.
        val viewModel = fragment.kycViewModel
        viewModel.form.updateAddress(fragment.requireContext(), countryId = data.id)
        viewModel.checkingComplete(fragment.requireContext())
    }
}
