/*
 * Applies one realtime quote to the detail screen by handing its last price and change to the
 * fragment's price animation and change-percentage text.
 */
package id.co.alrozo.usstock.kyc.ui.demo.market

import s70.MarketDetailBinding
import stock.market.model.MarketStockRealtimeData

class DetailUpdateCoroutine(
    private val fragment: MarketDetailDemoFragment,
    private val data: MarketStockRealtimeData,
    private val binding: MarketDetailBinding
) {
    suspend fun update() {
        fragment.animatePrice(data.lastPrice)
        fragment.setChangeText(binding.tvChangePercentageDetail, data.change)
    }
}
