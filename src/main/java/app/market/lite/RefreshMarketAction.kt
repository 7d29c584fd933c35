/*
 * If a market list is currently set on the fragment, asks it to show its category showcase;
 * otherwise does nothing.
 */
package app.market.lite

import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment
import kotlin.jvm.internal.Lambda

internal class RefreshMarketAction(
    private val fragment: MarketLiteFragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.marketListFragment.value?.showCategoryShowcase()
    }
}
