/*
 * Returns the coin picked in CoinListActivity to whoever started it. The coin's id and name go
 * into a result intent under "coin_asset" and "coin_name", and the screen then finishes with
 * RESULT_OK.
 */
package app.coin2

import android.app.Activity
import android.content.Intent
import callback5.ResponseCallback
import coin.filter.CoinFilterItem
import id.co.alrozo.feature.earn.ui.filter.coinlist.CoinListActivity

class CoinSelectionResultHandler(private val activity: CoinListActivity) :
    ResponseCallback {
    override fun onResult(coin: CoinFilterItem) {
        val intent = Intent().apply {
            putExtra("coin_asset", coin.id)
            putExtra("coin_name", coin.coinName)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
