package app.market3

import kotlin.jvm.functions.Function1
import va0.q

class MarketRepoPutLambda(private val provider: MarketRepoProvider, private val extra: String) : q<Any?>(1), Function1<String, Any?> {
    override fun invoke(input: String): Any? {
        // The repo is looked up on every call; only the provider is stored.
        val instance = MarketRepoProvider.getMarketRepo(this.provider)
        return instance.put(input, this.extra)
    }
}
