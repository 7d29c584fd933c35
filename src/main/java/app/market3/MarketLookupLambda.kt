/*
 * Forwards its string argument to MarketRepo.lookup, behaving the same as MarketFetchLambda and
 * taking the repository from the provider.
 */
package app.market3

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MarketLookupLambda(private val provider: MarketRepoProvider) : Lambda<Any?>(1), Function1<String, Any?> {
    override fun invoke(input: String): Any? {
        val marketRepo = MarketRepoProvider.getMarketRepo(this.provider)
        return marketRepo.lookup(input)
    }
}
