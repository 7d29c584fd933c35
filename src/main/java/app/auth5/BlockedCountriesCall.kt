/*
 * Function object that builds the blocked-country request for the captured state through the
 * holder's AuthApi, ignoring its token because that endpoint sends none.
 */
package app.auth5

import app.api4.ApiResponse
import app.config.BlockedCountryList
import kotlin.jvm.internal.Lambda
import retrofit2.Call

class BlockedCountriesCall(
        private val holder: RestServiceHolder,
        private val state: String?
                          ) : Lambda<Call<ApiResponse<BlockedCountryList>>>(1),
        (String) -> Call<ApiResponse<BlockedCountryList>> {
    override fun invoke(token: String): Call<ApiResponse<BlockedCountryList>> {
        return RestServiceHolder.getRestService(holder).getBlockedCountries(state)
    }
}
