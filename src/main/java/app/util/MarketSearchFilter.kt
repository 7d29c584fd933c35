package app.util

import java.util.Locale
import market.MarketResponse

/**
 * Scores a market against [query]: exact description or display name matches first, then a
 * lowercase description prefix, then case-insensitive contains on description and display name.
 * Returns null when nothing matches.
 */
class MarketSearchFilter(private val query: String) :
    Function1<MarketResponse, Pair<Int?, MarketResponse?>?> {

    override fun invoke(market: MarketResponse): Pair<Int?, MarketResponse?>? {
        val desc = market.desc
        val name = market.displayName

        // Branches are tried top to bottom and the first match wins, so a lower score always means
        // a stronger match.
        val score = when {
            desc.equals(query, ignoreCase = true) -> SCORE_EXACT_DESC
            name.equals(query, ignoreCase = true) -> SCORE_EXACT_NAME
            // Only the description is lowercased here, so this branch matches just when the query
            // is itself lowercase.
            desc.lowercase(Locale.ROOT).startsWith(query) -> SCORE_LOWER_DESC
            desc.contains(query, ignoreCase = true) -> SCORE_MIXED_DESC
            name.contains(query, ignoreCase = true) -> SCORE_MIXED_NAME
            else -> null
        } ?: return null
        return Pair(score, market)
    }

    private companion object {
        const val SCORE_EXACT_DESC = 1
        const val SCORE_EXACT_NAME = 2
        const val SCORE_LOWER_DESC = 3
        const val SCORE_MIXED_DESC = 4
        const val SCORE_MIXED_NAME = 5
    }
}
