/*
 * Function object that forwards its string input to lookup on the provider's MarketRepo, which is
 * created on first access.
 */
package app.market3

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MarketFetchLambda(private val provider: MarketRepoProvider) : Lambda<Any?>(1), Function1<String, Any?> {
    override fun invoke(input: String): Any? {
        val marketRepo = MarketRepoProvider.getMarketRepo(this.provider)
        return marketRepo.lookup(input)
    }
}
