/*
 * Holds the country screen's live data and starts the blocked-country fetch. fetchBlockedCountries
 * posts Empty, then passes a request and a CountryFetchCallback to the service caller; that
 * callback posts the filtered list to countryList and the outcome to blockedCountryState. The
 * companion groups countries by the first character of their names.
 */
package app.letter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import location.CountryResponse
import region.CountryInfo
import app.api4.ApiResult
import app.auth5.BlockedCountriesCall
import app.auth5.RestServiceHolder
import app.background.ServiceCaller

internal class CountryViewModel(val controller: RestServiceHolder) : ViewModel() {
    val countryList: MutableLiveData<List<CountryInfo>> = MutableLiveData<List<CountryInfo>>()

    val blockedCountryState: MutableLiveData<ApiResult<CountryResponse>> =
        MutableLiveData<ApiResult<CountryResponse>>()

    /**
     * Same object as blockedCountryState, not a copy.
     */
    val blockedCountryLiveData: MutableLiveData<ApiResult<CountryResponse>> = blockedCountryState

    var countryMapState: MutableLiveData<ApiResult<HashMap<String, List<CountryInfo>>>> =
        MutableLiveData<ApiResult<HashMap<String, List<CountryInfo>>>>()

    /**
     * Bound to the object countryMapState holds at construction; reassigning that var later does
     * not move this alias.
     */
    val countryMapLiveData: MutableLiveData<ApiResult<HashMap<String, List<CountryInfo>>>> =
        countryMapState

    /** [countryList], as the country screen reads the countries already loaded. */
    val countries: MutableLiveData<List<CountryInfo>> get() = countryList

    /** [countryMapState], where the country screen posts the grouped list. */
    val mutableCountryMap: MutableLiveData<ApiResult<HashMap<String, List<CountryInfo>>>>
        get() = countryMapState

    fun fetchBlockedCountries(context: Context, countryType: String?) {
        blockedCountryState.postValue(ApiResult.Empty())
        // The callback gets this view model so it can post results back. service.value must be a
        // ServiceCaller: null or any other type makes the cast throw.
        val callback: CountryFetchCallback = CountryFetchCallback(
            context,
            this
        )
        (controller.service.value as ServiceCaller).fetchModel(
            BlockedCountriesCall(controller, countryType),
            callback
        )
    }

    companion object {
        /** [groupByFirstLetter] typed as the country map's live data holds it. */
        @JvmStatic
        fun groupByLetter(countries: List<CountryInfo>): HashMap<String, List<CountryInfo>> =
            HashMap(groupByFirstLetter(countries))

        @JvmStatic
        fun groupByFirstLetter(countries: List<CountryInfo>): HashMap<String, MutableList<CountryInfo>> {
            val grouped: HashMap<String, MutableList<CountryInfo>> =
                HashMap<String, MutableList<CountryInfo>>()
            for (country in countries) {
                // Keys are single characters and case-sensitive, so "a" and "A" form separate
                // groups; an empty name makes name[0] throw. Example: Aruba, Austria and Brazil
                // give {A: [Aruba, Austria], B: [Brazil]}, with each group in input order.
                val firstLetter: String = country.name[0].toString()
                if (grouped.containsKey(firstLetter)) {
                    grouped
                        .get(firstLetter)?.add(country)
                } else {
                    grouped.put(firstLetter, mutableListOf<CountryInfo>(country))
                }
            }
            return grouped
        }
    }
}
