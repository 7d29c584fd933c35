/*
 * Calls remove on the provider's lazily built MarketRepo with the input string and the prefix
 * captured when the lambda was created.
 */
package app.market3

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MarketRemoveLambda(private val provider: MarketRepoProvider, private val prefix: String) : Lambda<Any?>(1), Function1<String, Any?> {
    override fun invoke(input: String): Any? {
        val marketRepo = MarketRepoProvider.getMarketRepo(this.provider)
        return marketRepo.remove(input, this.prefix)
    }
}
