/*
 * Function object that builds the province-list Call from the holder's AuthApi; it ignores its
 * token because getProvinces takes no parameters.
 */
package app.auth5

import app.api4.ApiResponse
import app.api4.GeneralModel2
import kotlin.jvm.internal.Lambda
import retrofit2.Call

class ProvincesCall(
        private val holder: RestServiceHolder
                   ) : Lambda<Call<ApiResponse<List<GeneralModel2>>>>(1),
        (String) -> Call<ApiResponse<List<GeneralModel2>>> {
    override fun invoke(token: String): Call<ApiResponse<List<GeneralModel2>>> {
        return RestServiceHolder.getRestService(holder).getProvinces()
    }
}
