/*
 * Lets the user pick the country of their address during KYC step one, then moves on to identity
 * guidance. onViewCreated seeds selectedCountry from the activity-scoped StepOneViewModel and
 * shows it in the child country field. The field's listener then keeps selectedCountry current.
 * onNext reads selectedCountry back to save it before navigating, so the field and that property
 * must stay in step.
 */
package id.co.alrozo.feature.kyc.ui.stepone.nationality

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.countryinput.CountryInputListener
import app.main2.BaseFragment
import app.profile.CountryDefaults
import country.CountryInfo
import country.OcrResultStore
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.BaseGuidanceFragment
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KTPGuidanceFragment
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.PassportGuidanceFragment
import id.co.alrozo.kyc.R
import id.co.alrozo.R as AppR
import kyc.stepone.StepOneViewModel
import ui.binding4.AlignedToolbarBinding
import util.clickWithDebounce

/**
 * The step after the nationality: the country of the user's address. It starts on the stored
 * address country, else on the chosen nationality; next saves the country and opens the identity
 * guidance (KTP for the default nationality, passport for any other), as the nationality step does.
 */
class CountryAddressFragment : BaseFragment<AlignedToolbarBinding>() {
    /**
     * Activity-scoped, so the nationality and address data set by earlier step-one screens are
     * visible here.
     */
    val viewModel: StepOneViewModel by activityViewModels()

    /**
     * Null when neither the stored address country nor the nationality is known; onNext then saves
     * a null isoCode.
     */
    var selectedCountry: CountryInfo? = null

    override fun createBinding() = AlignedToolbarBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val addressCountry = viewModel.primaryAddressBUsinessEntity?.country
        // A blank or missing address country matches no entry, and a null country list yields
        // null, so both fall back to the nationality.
        selectedCountry = OcrResultStore.countries?.firstOrNull {
            // The stored value may be either form, so it is compared against both isoCode and
            // code.
            !addressCountry.isNullOrBlank() && (it.isoCode == addressCountry || it.code == addressCountry)
        } ?: viewModel.profileLiveData.value
        // If the child field is absent, its setup is skipped, but selectedCountry keeps its seeded
        // value.
        val countryField = childFragmentManager.findFragmentById(R.id.etCountry) as CustomEditTextCountry?
        countryField?.needPhoneCode = false
        selectedCountry?.let { countryField?.setSelectedCountry(it) }
        countryField?.listener = object : CountryInputListener {
            override fun onSelected(country: CountryInfo) {
                selectedCountry = country
            }

            override fun onCountryChanged(country: String) {
            }
        }
        binding.apply {
            toolbar.setTitle(getString(R.string.kyc_address_details))
            toolbar.setNavBackListener { requireActivity().supportFragmentManager.popBackStack() }
            button.clickWithDebounce { onNext() }
        }
    }

    private fun onNext() {
        viewModel.saveCountryDetails(requireContext(), isoCode = selectedCountry?.isoCode)
        val nationality = viewModel.profileLiveData.value
        // The guidance follows the nationality, not the address country; a null nationality gets
        // the passport guidance.
        val guidance: BaseGuidanceFragment = if (nationality?.code == CountryDefaults.defaultCountry.code)
            KTPGuidanceFragment()
        else
            PassportGuidanceFragment()
        // With no activity attached, the country is saved but no navigation happens.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                AppR.anim.slide_right_in_fade,
                AppR.anim.slide_left_out_fade,
                AppR.anim.slide_left_in_fade,
                AppR.anim.slide_right_out_fade,
            )
            ?.replace(R.id.fragment_container_guidance, guidance, null)
            ?.addToBackStack("guidanceFragment")
            ?.commit()
    }
}
