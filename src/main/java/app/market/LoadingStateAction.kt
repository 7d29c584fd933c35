/*
 * Stores a loading flag on the fragment, then passes it to the onLoadingChanged listener when one
 * is set.
 */
package app.market

import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase

class LoadingStateAction(val fragment: MarketListFragmentBase) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.hasLoaded = it
        fragment.onLoadingChanged?.invoke(it)
    }
}
