/*
 * Handles a click on the address form, but only once the view model's address data already has a
 * city. It focuses the first section, logs a timing event and sets the fragment's step to the city
 * action. It then starts two coroutines in the view model scope: one loads cities, and the other
 * loads addresses with a CitySelectHandler as the selection callback.
 */
package app.kyc.form2

import analytics.Analytics
import android.view.View
import androidx.lifecycle.viewModelScope
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import kotlinx.coroutines.launch
import ui.binding4.ScrollFormBinding

class AddressClickHandler(
    private val binder: ScrollFormBinding,
    private val fragment: AddressFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // When the city is null the click does nothing.
        if (fragment.addressViewModel.addressDataView.value!!.city != null) {
            binder.sectionOne.requestFocus(); Analytics.trackEvent("ma_kyc_address_city_duration"); fragment.step = ScreenAction.AddressCity
            fragment.addressViewModel.let { viewModel ->
                val context = fragment.requireContext()
                viewModel.viewModelScope.launch { viewModel.loadCities(context) }
            }
            fragment.addressViewModel.let { viewModel ->
                val context = fragment.requireContext()
                val onCitySelected = CitySelectHandler(fragment)
                // The two launches run independently, so neither load waits for the other to
                // finish.
                viewModel.viewModelScope.launch { viewModel.loadAddresses(context, onCitySelected) }
            }
        }
    }
}
