package app.obvebex

import id.co.alrozo.feature.fund.history.ui.asset_coin.ObveBexActivity
import app.status.model.Asset as AssetCoin

/**
 * Called when new data of the asset list is returned
 */
class AssetListCallback(
    val activity: ObveBexActivity
) : (List<AssetCoin>?) -> Unit {

    /**
     * A null result becomes an empty list, so the adapter is cleared rather than left showing old
     * data.
     */
    override fun invoke(assets: List<AssetCoin>?) {
        // Pass asset list to class property for later usage
        activity.allItems = assets ?: mutableListOf()

        // The extra defaults to true, so only an explicit false drops the "idr" item.
        if (!activity.intent.getBooleanExtra("asset", true)) {
            // Remove Rupiah from the list
            val items = activity.allItems
            val rupiahItem = items.firstOrNull {
                it.name == "idr"
            }
            // When there is no "idr" item, remove(null) leaves the list unchanged.
            @Suppress("UNCHECKED_CAST")
            (items as MutableCollection<AssetCoin?>).remove(rupiahItem)
        }
        val adapter = activity.adapter

        // Reorder of the list, with BTC always on-top of the list
        val reorderedList = activity.allItems
            .sortedWith(BtcFirstComparator())
            .toMutableList()

        // Update array of asset in the adapter and notify adapter with new data
        adapter.assetList.clear()
        // assetList keeps the full sorted list, separate from the list currently displayed.
        adapter.assetList.addAll(reorderedList)
        adapter.submitList(reorderedList)

    }
}
