/*
 * Restores the step-two address form from cache, then checks the cached city against the server's
 * city list. The cached address is published first. The fetch then either keeps a close name
 * match, saving its id and loading its districts, or clears the cached city and district and
 * republishes the address.
 */
package app.kyc.form2

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.api4.ApiResponse
import app.api4.GeneralModel2
import app.security.StringSimilarity
import kotlinx.coroutines.launch
import plugin.LegacyPluginBase
import java.util.Locale

fun AddressViewModel.gettingFromCache(context: Context) {
    viewModelScope.launch {
        val result = singleton.getAddress(context)
        addressData.value = result
        repository.getCities(object : LegacyPluginBase<List<GeneralModel2>>() {
            override fun onFailed(message: String) {
                viewModelScope.launch {
                    // A failed city fetch clears both city and district, so the form never keeps a
                    // district whose city went unchecked.
                    singleton.saveCache(context, city = "", city_code = "")
                    singleton.saveCache(context, district = "", d_code = "")
                    addressData.postValue(singleton.getAddress(context))
                }
            }

            override fun onEventReady(response: ApiResponse<List<GeneralModel2>>) {
                viewModelScope.launch {
                    try {
                        // Pick the fetched city whose name best matches the cached one
                        var highestSimilarity = 0.0
                        var selectedCity: GeneralModel2? = null
                        for (city in response.data) {
                            // Lowercasing with the root locale and dropping dots makes "Kab.
                            // Utara" and "kab utara" compare as the same string.
                            val cachedName = result.city.lowercase(Locale.ROOT).replace(".", "")
                            val name: String? = city.name
                            val cityName = name?.lowercase(Locale.ROOT)?.replace(".", "")
                            val similarity = StringSimilarity.similarity(cachedName, cityName)
                            // Strict comparison keeps the first of equally scored cities, and a
                            // score of 0.0 never selects one.
                            if (similarity > highestSimilarity) {
                                selectedCity = city
                                highestSimilarity = similarity
                            }
                        }
                        // Only a score above 0.9 counts: 0.95 keeps the match, while exactly 0.9
                        // falls through to clearing.
                        if (highestSimilarity > 0.9 && selectedCity != null) {
                            stringObserver.postValue(selectedCity.name ?: "")
                            singleton.saveCache(context, city_code = selectedCity.id, city = selectedCity.name)
                            val code = selectedCity.id
                            // With no id, the city is still saved and posted, but no districts are
                            // requested.
                            if (code == null) return@launch
                            getDistricts(context, code)
                            return@launch
                        }
                        singleton.saveCache(context, city = "", city_code = "")
                        singleton.saveCache(context, district = "", d_code = "")
                        addressData.postValue(singleton.getAddress(context))
                    } catch (e: Exception) {
                        singleton.saveCache(context, city = "", city_code = "")
                        singleton.saveCache(context, district = "", d_code = "")
                        addressData.postValue(singleton.getAddress(context))
                    }
                }
            }
        })
    }
}
