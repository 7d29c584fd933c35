package app.funds

import retrofit2.Call

class PnlFetcher(
    private val service: FundsService,
) : Function1<String, Call<out Any>> {
    /**
     * Builds a new profit-and-loss request per invocation, using the key passed in.
     */
    override fun invoke(key: String): Call<out Any> {
        return service.fundsRepo.getPnlCoin(key)
    }
}
