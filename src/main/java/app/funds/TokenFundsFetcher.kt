/*
 * Builds the asset-detail request for the symbol fixed at construction, using the key supplied
 * when FundsService.call sends it.
 */
package app.funds

import retrofit2.Call

class TokenFundsFetcher(
    private val service: FundsService,
    private val symbol: String,
) : Function1<String, Call<out Any>> {
    override fun invoke(key: String): Call<out Any> {
        return service.fundsRepo.getAssetDetail(key, symbol)
    }
}
