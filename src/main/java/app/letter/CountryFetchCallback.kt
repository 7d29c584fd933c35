/*
 * Removes blocked countries from the locally stored list on a background coroutine and posts the
 * rest to the view model's countryList. It then posts the response as Success to
 * blockedCountryState; an exception inside the coroutine is posted there as an error instead.
 */
package app.letter

import android.content.Context
import androidx.fragment.app.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import location.CountryData
import location.CountryResponse
import plugin.LegacyPluginBase
import region.CountryInfo
import region.OcrResultStore
import app.api4.ApiResponse
import app.api4.ApiResult
import util.StringUtils

internal class CountryFetchCallback(
    val context: Context,
    val viewModel: CountryViewModel
) : LegacyPluginBase<CountryResponse>() {
    override fun onError(message: String?) {
        p_2.m(message, viewModel.blockedCountryState)
    }

    override fun onEventReady(response: ApiResponse<CountryResponse>) {
        // Work runs on Dispatchers.Default, so results go out with postValue; setValue may only be
        // called from the main thread.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val blockedCountries: List<CountryData?>? = response.data.countries
                if (blockedCountries != null) {
                    // If the response or the stored list has no countries, countryList is left
                    // unchanged, but Success is still posted.
                    val existingCountries: List<CountryInfo>? =
                        OcrResultStore.loadCountries(context)
                    if (existingCountries != null) {
                        // Null entries and null codes are skipped. Example: blocked codes A and B
                        // against stored A, C and D leaves C and D.
                        val blockedSet: Set<String> = blockedCountries.mapNotNull { it?.code }
                            .toSet()
                        // Keep only the countries whose code is not blocked.
                        val filteredList: MutableList<CountryInfo> = ArrayList()
                        for (country in existingCountries) {
                            if (!blockedSet.contains(country.code)) {
                                filteredList.add(country)
                            }
                        }
                        viewModel.countryList.postValue(filteredList)
                    }
                }
                viewModel.blockedCountryState.postValue(
                    ApiResult.Success<CountryResponse>(
                        response.data
                    )
                )
            } catch (e: Exception) {
                StringUtils.postError(e.message, viewModel.blockedCountryState)
            }
        }
    }
}
