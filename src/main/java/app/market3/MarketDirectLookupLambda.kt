package app.market3

import kotlin.jvm.functions.Function1
import va0.q

class MarketDirectLookupLambda(private val provider: MarketRepoProvider) : q<Any?>(1), Function1<String, Any?> {
    override fun invoke(input: String): Any? {
        val marketRepo = MarketRepoProvider.getMarketRepo(this.provider)
        // Both flags are fixed to true on every call; only the input varies.
        return marketRepo.directLookup(input, true, "true")
    }
}
