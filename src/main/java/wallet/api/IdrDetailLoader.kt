package wallet.api

import retrofit2.Call

/**
 * Its String argument goes first to resendWithdrawEmail, followed by detailId.
 */
class IdrDetailLoader(private val owner: EarnRepository, private val detailId: String) : (String) -> Call<BitcoinResponse> {
    override fun invoke(token: String): Call<BitcoinResponse> {
        return owner.apiIdrDetail.resendWithdrawEmail(token, detailId)
    }
}
