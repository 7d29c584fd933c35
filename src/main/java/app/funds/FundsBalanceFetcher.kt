/*
 * Builds the getFinance request from a key, so FundsService.call can send it.
 */
package app.funds

import retrofit2.Call

class FundsBalanceFetcher(
    private val service: FundsService,
) : Function1<String, Call<out Any>> {
    override fun invoke(key: String): Call<out Any> {
        return service.fundsRepo.getFinance(key)
    }
}
