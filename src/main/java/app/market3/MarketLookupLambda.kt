package app.market3

import kotlin.jvm.functions.Function1
import va0.q

class MarketLookupLambda(private val provider: MarketRepoProvider) : q<Any?>(1), Function1<String, Any?> {
    override fun invoke(input: String): Any? {
        // The repo is fetched from the provider per call, not held by the lambda.
        val marketRepo = MarketRepoProvider.getMarketRepo(this.provider)
        return marketRepo.lookup(input)
    }
}
