/*
 * Starts the order book screen for the fragment's current market. It copies the asset name, pair,
 * base currency and coin symbol from the view model into intent extras.
 */
package orderbook2

import android.content.Intent
import id.co.alrozo.feature.trade.pro.ui.order_book.OrderBookActivity
import id.co.alrozo.feature.trade.pro.ui.top.right.BuySellOrderBookFragment

class OpenOrderBookAction(
    private val fragment: BuySellOrderBookFragment
) : () -> Unit {

    override fun invoke() {
        val assetName = fragment.viewModel.assetName
        val pair = fragment.viewModel.pair
        val baseCurrency = fragment.viewModel.baseCurrency
        val coinSymbol = fragment.viewModel.coinSymbol

        val bundle = mapOf(
            "assetname" to assetName,
            "pair" to pair,
            "basecurrency" to baseCurrency,
            "coinsymbol" to coinSymbol
        )

        // requireContext throws when the fragment has no context, so this must run only while the
        // fragment is attached.
        val context = fragment.requireContext()
        val intent = Intent(context, OrderBookActivity::class.java).apply {
            bundle.forEach { (k, v) -> putExtra(k, v) }
        }
        context.startActivity(intent)
    }
}
