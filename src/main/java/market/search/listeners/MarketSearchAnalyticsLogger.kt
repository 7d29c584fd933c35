/*
 * Logs the Firebase Analytics event ma_search_market_pro_result with the searched text under the
 * key pair. The one-entry map is copied into a Bundle as strings, because logEvent takes its
 * parameters as a Bundle.
 */
package market.search.listeners

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import id.co.alrozo.feature.market.base.ui.marketfragments.searchimpl.marketfragment.MarketListSearchFragment

internal class MarketSearchAnalyticsLogger(
    private val fragment: MarketListSearchFragment
) : Function1<String, Unit> {

    override fun invoke(pair: String) {
        val context = fragment.getHostContext()
        val analyticsParams = mapOf("pair" to pair)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        for (paramName in analyticsParams.keys) {
            bundle.putString(paramName, analyticsParams[paramName].toString())
        }
        firebaseAnalytics.logEvent("ma_search_market_pro_result", bundle)
    }
}
