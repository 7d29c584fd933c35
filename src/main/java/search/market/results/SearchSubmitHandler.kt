/*
 * Starts a pair search for the query on a background coroutine. It hands SearchPairsCoroutine the
 * search-results adapter as read at call time, with false as the first argument.
 */
package search.market.results

import app.click.SearchPairsCoroutine
import id.co.alrozo.feature.search.pro.ui.SearchActivityPro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchSubmitHandler(
    private val activity: SearchActivityPro
) : (String) -> Unit {

    override fun invoke(query: String) {
        val snapshot = activity.searchResultPairsAdapter
        CoroutineScope(Dispatchers.Default).launch(
            block = { SearchPairsCoroutine(
                false,
                snapshot,
                query
            ).run() }
        )
    }
}
