/*
 * On a successful market result, launches MarketSettingsLoader in the fragment's view scope;
 * failures and other results do nothing.
 */
package app.home.actions

import app.api4.ApiResult
import app.coroutine.CoroutineLauncher
import app.util.viewScope
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import kotlinx.coroutines.Dispatchers

class MarketLoadObserver(private val fragment: HomeFragment) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        if (result is ApiResult.Success<*>) {
            // Runs on the IO dispatcher because the load reads stored preferences and market data.
            CoroutineLauncher.launch(fragment.viewScope, Dispatchers.IO) {
                MarketSettingsLoader(fragment).load()
            }
        }
    }
}
