/*
 * Runs the result adapter's search for the given query on the main dispatcher, starting a new
 * coroutine for each call and passing false as the first argument.
 */
package app.market.search

import id.co.alrozo.feature.search.lite.ui.SearchActivityLite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.lite.ui.search

class SubmitSearchAction(private val activity: SearchActivityLite) : (String) -> Unit {
    override fun invoke(it: String) {
        val adapter = activity.resultAdapter
        CoroutineScope(Dispatchers.Main).launch {
            adapter.search(false, it)
        }
    }
}
