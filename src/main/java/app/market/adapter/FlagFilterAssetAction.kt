/*
 * Callback that copies each Boolean it receives into the fragment's
 * coinInfoComponent.flagFilterAsset.
 */
package app.market.adapter

import id.co.alrozo.feature.marketv3.pro.ui.market.MarketListContentFragment

internal class FlagFilterAssetAction(val fragment: MarketListContentFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.coinInfoComponent.flagFilterAsset = it
    }

}
