/*
 * Handles a tap on a market row. It closes the sheet, builds a MarketDetailNavigationContract from
 * the tapped AssetTrade, opens the contract's destination in a new task and finishes the hosting
 * activity.
 */
package dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialog
import contract.MarketDetailNavigationContract
import app.wallet.history.MarketAdapter
import app.status.model.AssetTrade
import app.navigation2.NavigationHelper

class MarketSelectListener(
    private val dialog: BottomSheetDialog,
    private val marketId: String,
    private val context: Context
) : MarketAdapter.MarketClickListener {
    override fun onItemClick(position: AssetTrade) {
        dialog.dismiss()
        // This local marketId shadows the constructor field, which is still used below as
        // assetName through this.marketId.
        val marketId = position.id ?: ""
        // The slash is stripped for the symbol, so "BTC/IDR" becomes "BTCIDR". A null id or pair
        // becomes an empty string, while desc keeps the raw pair, which may be null.
        val pair = position.pair?.replace("/", "") ?: ""
        val contract = MarketDetailNavigationContract(
            id = marketId,
            symbol = pair,
            from = "3",
            desc = position.pair,
            assetName = this.marketId
        )
        // context must be an Activity, because it is cast to one and finished right after the
        // navigation starts.
        NavigationHelper.navigateWithModel(
            context,
            contract.getDestinationClass(true),
            contract.toJSON(),
            Intent.FLAG_ACTIVITY_NEW_TASK
        )
        (context as Activity).finish()
    }
}
