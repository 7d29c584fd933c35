/*
 * Animates the detail price from the cached price to the newest trade price over 500 ms.
 * MarketDetailAnimationListener and MarketDetailAnimatorListener drive the view updates during the
 * animation. If parsing or setup throws, TextUpdateAction sets the new price directly instead.
 */
package market.detail.callbacks

import android.animation.ValueAnimator
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment
import kotlin.jvm.internal.Ref
import app.market7.LastTrade
import util.runIfAttached

class PriceAnimationObserver(private val fragment: MarketDetailFragment) : Function1<List<LastTrade>, Unit> {
    override fun invoke(latestListTrade: List<LastTrade>) {
        // Only the first trade is used; first() throws on an empty list.
        val onLyBean = latestListTrade.first()
        val newPriceStr = onLyBean.price

        if (newPriceStr != null) {
            with(fragment) {
                try {
                    // The start value comes from localCachePrice, which MarketDetailStateObserver
                    // fills with the formatted last price.
                    var oldPrice = app.util.SharedHelpers.parseAmount(viewModel.localCachePrice).toString()
                    val newPrice = newPriceStr.toFloat()
                    if (viewModel.mBaseCurrency.equals(
                            "idr",
                            true
                        ) && !isAttentionChecked
                    ) {
                        // When the base currency is IDR and isAttentionChecked is false, dots are
                        // removed from the start text before toFloat.
                        oldPrice = oldPrice.replace(".", "")
                    }
                    val animator = ValueAnimator.ofFloat(oldPrice.toFloat(), newPrice)
                    animator.duration = 500
                    animator.addUpdateListener(MarketDetailAnimationListener(this@with))
                    // The end listener receives the parsed and raw new price, plus the start text
                    // held in an ObjectRef.
                    animator.addListener(MarketDetailAnimatorListener(this@with, newPrice, Ref.ObjectRef<String>().also { it.element = oldPrice }, newPriceStr))
                    animator.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    runIfAttached(TextUpdateAction(this@with, newPriceStr))
                }

            }
        }
    }
}
