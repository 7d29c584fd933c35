/*
 * Function object that builds the city-list Call for the captured provinceId from the holder's
 * AuthApi; the token goes unused because getCities sends no key.
 */
package app.auth5

import app.api4.ApiResponse
import app.api4.GeneralModel2
import app.api4.ListPayload
import kotlin.jvm.internal.Lambda
import retrofit2.Call

class CitiesCall(
        private val holder: RestServiceHolder,
        private val provinceId: String
                ) : Lambda<Call<ApiResponse<ListPayload<GeneralModel2>>>>(1),
        (String) -> Call<ApiResponse<ListPayload<GeneralModel2>>> {
    override fun invoke(token: String): Call<ApiResponse<ListPayload<GeneralModel2>>> {
        return RestServiceHolder.getRestService(holder).getCities(provinceId)
    }
}
