/*
 * Single-argument function that passes its input and the prefix fixed at construction to getEntry
 * on the provider's lazily created MarketRepo.
 */
package app.market3

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MarketEntryLambda(private val provider: MarketRepoProvider, private val prefix: String) : Lambda<Any?>(1), Function1<String, Any?> {
    override fun invoke(input: String): Any? {
        val marketRepo = MarketRepoProvider.getMarketRepo(this.provider)
        return marketRepo.getEntry(input, this.prefix)
    }
}
