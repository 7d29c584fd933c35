/*
 * Given a token, builds RupiahWithdrawApi's resendWithdrawEmail call for the stored detailId.
 */
package wallet.api

import retrofit2.Call
import app.api4.ApiResponse

class IdrDetailLoader(private val owner: EarnRepository, private val detailId: String) : (String) -> Call<ApiResponse<Unit>> {
    override fun invoke(token: String): Call<ApiResponse<Unit>> {
        return owner.apiIdrDetail.resendWithdrawEmail(token, detailId)
    }
}
