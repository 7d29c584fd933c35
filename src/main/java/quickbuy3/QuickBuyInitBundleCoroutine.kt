/*
 * While the quick-buy screen is resumed, subscribes it to market updates for the current pair with
 * underscores removed and lowercased (ABC_XYZ becomes abcxyz). The block runs again each time the
 * screen returns to resumed.
 */
package quickbuy3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import id.co.alrozo.feature.quick_buy.ui.QuickBuyActivity
import java.util.Locale
import market.socket.MarketSocketManager

suspend fun QuickBuyActivity.initBundle() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        val tempPair = viewModel.currentPair
        val pairCode = tempPair.replace("_", "").lowercase(Locale.ROOT)
        MarketSocketManager.subscribeForActivity(this@initBundle, pairCode, "FLAG_CURRENT_ACTIVITY_QUICK_BUY")
    }
}
