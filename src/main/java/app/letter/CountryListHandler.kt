/*
 * Observer for the grouped country map. Empty shows loading and Failure only hides it. Success
 * stores the map and lays it out as one letter header followed by that letter's country rows, then
 * hands a copy to the adapter.
 */
package app.letter

import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity
import region.CountryInfo
import app.api4.ApiResult

internal class CountryListHandler(val activity: CountryActivity) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val countryMapState = value as ApiResult<*>
        if (countryMapState is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (countryMapState is ApiResult.Success) {
            activity.dismissLoading()
            val data: HashMap<String, List<CountryInfo>>? =
                countryMapState.data as HashMap<String, List<CountryInfo>>?
            if (data != null) {
                // A null map keeps the previous one, and the rows below are still built from it.
                activity.mCountryList = data
            }
            // Items are rebuilt from the map on each success.
            // Group order follows HashMap key order.
            activity.items.clear()
            for (letter in activity.mCountryList.keys) {
                activity.items.add(LetterItem(letter))
                val countryList: List<CountryInfo> =
                    activity.mCountryList[letter]!!
                for (country in countryList) {
                    activity.items.add(CountryItem(country))
                }
            }
            // Example: {"A": [Aruba, Austria]} gives LetterItem A, CountryItem Aruba, CountryItem
            // Austria. The toList copy keeps later edits to items out of the submitted list.
            activity.adapter.submitList(activity.items.toList() as List<ListItem>)
        } else if (countryMapState is ApiResult.Failure) {
            activity.dismissLoading()
        }
    }
}
