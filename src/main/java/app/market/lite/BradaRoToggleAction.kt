package app.market.lite

import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment
import kotlin.jvm.internal.Lambda

internal class BradaRoToggleAction(
    private val fragment: MarketLiteFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    /**
     * Stores the flag in isFirstLoad, which BradaRoClickAction reads to pick its path.
     */
    override fun invoke(isBradaRoEnable: Boolean) {
        fragment.isFirstLoad = isBradaRoEnable
    }
}
