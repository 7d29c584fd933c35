/*
 * Observes a nullable list of market pairs and switches the list section between the coin list and
 * the empty-state views, showing only pairs whose base currency is IDR.
 */
package app.home.actions

import android.view.View
import app.home2.CoinPairAdapter
import id.co.alrozo.feature.home.lite.ui.HomeFragment
import market.MarketResponse2

/**
 * Shows the IDR pairs of the list, or the empty state when there are none.
 */
class FeatureListObserver(private val fragment: HomeFragment) : (List<MarketResponse2?>?) -> Unit {
    override fun invoke(list: List<MarketResponse2?>?) {
        val section = fragment.binding.listSection
        // A null or empty list shows the empty state and returns before any filtering.
        if (list.isNullOrEmpty()) {
            section.firstList.visibility = View.GONE
            section.imageView.visibility = View.VISIBLE
            section.subtitleText.visibility = View.VISIBLE
            section.titleText.visibility = View.VISIBLE
            section.buttonAction.visibility = View.VISIBLE
            return
        }
        // The match ignores case, and null entries drop out because a null baseCurrency never
        // equals "IDR".
        val idrList = list.filter { it?.baseCurrency.equals("IDR", ignoreCase = true) }
        if (idrList.isNotEmpty()) {
            section.firstList.visibility = View.VISIBLE
            section.imageView.visibility = View.GONE
            section.subtitleText.visibility = View.GONE
            section.titleText.visibility = View.GONE
            section.buttonAction.visibility = View.GONE
            val prevSize = (fragment.favouriteAdapter.value as CoinPairAdapter).currentList.size
            (fragment.favouriteAdapter.value as CoinPairAdapter).submitList(idrList) {
                // Runs after the adapter applies the new list; when it has the same size as
                // before, the list scrolls back to the top.
                if (idrList.size == prevSize) this@FeatureListObserver.fragment.binding.listSection.firstList.scrollToPosition(0)
            }
        } else {
            section.firstList.visibility = View.GONE
            section.imageView.visibility = View.VISIBLE
            section.subtitleText.visibility = View.VISIBLE
            section.titleText.visibility = View.VISIBLE
            section.buttonAction.visibility = View.VISIBLE
        }
    }
}
