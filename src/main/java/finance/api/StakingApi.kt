package finance.api

import app.api4.ApiResponse
import earn.model.EarnRequestBody
import earn.model.EarnTotal
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * API for staking-related operations.
 */
interface StakingApi {

    /**
     * Retrieves total staking information.
     *
     * @param client_token  The client token as identifier for user.
     * @param requestBody Body of the request.
     * @return A call that resolves to an [ApiResponse] of [EarnTotal].
     */
    @POST("earn/total-staking")
    fun fetchTotalStaking(
        @Header("key") client_token: String,
        @Body requestBody: EarnRequestBody
    ): Call<ApiResponse<EarnTotal>>

}
