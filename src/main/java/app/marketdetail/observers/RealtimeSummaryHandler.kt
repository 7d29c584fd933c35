/*
 * Takes a batch of realtime quotes and, for each entry whose symbol matches the stock on screen,
 * animates the detail price from the view model's stored last price to the quoted one over 500 ms.
 * Frame updates go through PriceAnimationListener, and PriceColorAnimatorListener receives both
 * prices and the raw new text to act when the animation runs. If either price is not numeric, the
 * new text is written directly without animation. The change label's color is updated from the
 * quote for every match.
 */
package app.marketdetail.observers

import android.animation.ValueAnimator
import id.co.alrozo.market_detail.databinding.ActivityMarketDetailStockBinding as MarketDetailBinding
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity
import stock.market.model.MarketStockRealtimeData

class RealtimeSummaryHandler(private val activity: MarketDetailStockActivity) : (Any) -> Unit {

    override fun invoke(p1: Any) {

        val stockData = p1 as List<MarketStockRealtimeData>

        (activity.binding as MarketDetailBinding).apply {
            stockData.forEach { realtimeData ->
                if (realtimeData.symbol == activity.stockSymbol) {
                    val newLastPrice = realtimeData.lastPrice
                    val oldLastPrice = activity.viewModel.lastPrice

                    // Animate from old price to new price
                    try {
                        // A non-numeric old or new price throws NumberFormatException here or on
                        // the next line, which sends control to the catch that shows the raw text.
                        val oldLastPriceDouble = oldLastPrice.toDouble()
                        val newLastPriceFloat = newLastPrice.toFloat()
                        val priceAnimator =
                            ValueAnimator.ofFloat(oldLastPriceDouble.toFloat(), newLastPriceFloat)
                        priceAnimator.duration = 500 // Animation duration in milliseconds

                        priceAnimator.addUpdateListener(PriceAnimationListener(activity))
                        priceAnimator.addListener(
                            PriceColorAnimatorListener(
                                newLastPriceFloat,
                                oldLastPriceDouble,
                                activity,
                                newLastPrice,
                            )
                        )

                        priceAnimator.start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        tvPriceDetail.text = newLastPrice
                    }

                    // Runs whether or not the animation started; each matching entry in the batch
                    // starts its own animator and recolors the label.
                    activity.setChangeColor(tvChangePercentageDetail, realtimeData.change)
                }
            }
        }
    }
}
