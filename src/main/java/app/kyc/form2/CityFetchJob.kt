/*
 * Matches the stored address's city against a city list and saves the closest match. run reads the
 * current address and hands a CityCallback to the controller with the query. The callback scores
 * each returned city against the stored city name. It saves the best city's name and id only when
 * the score is above 0.90; otherwise it clears both. Every path, including failure and exceptions,
 * ends by posting the re-read address to addressData.
 */
package app.kyc.form2

import android.content.Context
import kotlinx.coroutines.launch
import model.AddressData
import app.api4.ApiResponse
import app.api4.GeneralModel2
import app.api4.ListPayload
import plugin.LegacyPluginBase
import util.BiometricManager
import app.kycform.updateAddress

class CityFetchJob(
    private val viewModel: AddressViewModel,
    private val context: Context,
    private val cityQuery: String
) {
    suspend fun run() {
        val address = viewModel.repository.getAddress(context)
        val callback = CityCallback(viewModel, address, context)
        // The address is read before the callback is created, so matching uses the city stored at
        // this moment.
        viewModel.controller.onTagged(callback, cityQuery)
    }

    private class CityCallback(
        private val viewModel: AddressViewModel,
        private val addressData: AddressData,
        private val context: Context
    ) : LegacyPluginBase<ListPayload<GeneralModel2>>() {
        override fun onEventReady(e: ApiResponse<ListPayload<GeneralModel2>>) {
            app.util.SharedHelpers.viewModelScopeOf(viewModel).launch {
                try {
                    val items = e.data.items.orEmpty()
                    // Starting at 0.0 with a strict greater-than means a zero score never selects
                    // a city, and on ties the first city in the list is kept.
                    var bestMatch = 0.0
                    var bestCity: GeneralModel2? = null

                    // Pick the city whose normalized name is most similar to the stored one
                    for (city in items) {
                        // Both names are lowercased and have dots removed before comparing, e.g.
                        // "Jl. Raya" becomes "jl raya".
                        val str1 = addressData.city.lowercase().replace(".", "")
                        val str2 = city.name?.lowercase()?.replace(".", "")
                        val score = BiometricManager.similarity(str1, str2)
                        if (score > bestMatch) {
                            bestMatch = score
                            bestCity = city
                        }
                    }

                    // The threshold is exclusive: a score of 0.95 saves the city, but exactly 0.90
                    // clears it.
                    if (bestMatch > 0.90 && bestCity != null) {
                        viewModel.repository.updateAddress(
                            context,
                            city = bestCity.name,
                            cityId = bestCity.id
                        )
                    } else {
                        viewModel.repository.updateAddress(context, city = "", cityId = "")
                    }
                    viewModel.addressData.postValue(viewModel.repository.getAddress(context))
                } catch (e2: Exception) {
                    // An exception while matching or saving is handled like a failed match: city
                    // and city id are cleared and the address is still posted.
                    viewModel.repository.updateAddress(context, city = "", cityId = "")
                    viewModel.addressData.postValue(viewModel.repository.getAddress(context))
                }
            }
        }

        override fun onFailed(s: String) {
            app.util.SharedHelpers.viewModelScopeOf(viewModel).launch {
                viewModel.repository.updateAddress(context, city = "", cityId = "")
                viewModel.addressData.postValue(viewModel.repository.getAddress(context))
            }
        }
    }
}
