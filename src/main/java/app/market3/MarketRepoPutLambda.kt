package app.market3

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MarketRepoPutLambda(private val provider: MarketRepoProvider, private val extra: String) : Lambda<Any?>(1), Function1<String, Any?> {
    override fun invoke(input: String): Any? {
        // The repo is looked up on every call; only the provider is stored.
        val instance = MarketRepoProvider.getMarketRepo(this.provider)
        return instance.put(input, this.extra)
    }
}
