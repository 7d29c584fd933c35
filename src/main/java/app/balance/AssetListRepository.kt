/*
 * Builds the asset list that the orders LiveData publishes, using a cached AssetSummary. refresh
 * reads that cache. When the cache holds at least one asset, it puts an all-coins entry and a
 * Rupiah entry ahead of the cached assets. Observers of orders receive each list that refresh
 * sets.
 */
package app.balance

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.openorder.data.OpenOrderRepository
import app.status.model.Asset
import app.status.model.AssetSummary
import app.util.SharedHelpers
import id.co.alrozo.R
import database2.PrefsHelper

internal class AssetListRepository(private val context: Context) : OpenOrderRepository {
    private val balanceLiveData = MutableLiveData<List<Asset>>()

    override val orders: MutableLiveData<List<Asset>>
        get() = balanceLiveData

    override fun refresh() {
        // Stays null when the read throws, so an unreadable cache is handled like an absent one.
        var assetSummary: AssetSummary? = null
        try {
            assetSummary =
                PrefsHelper.PrefsReader().read(
                    context,
                    AssetSummary::class.java,
                    "SHARED_PREF_KEY_FINANCE_BALANCE",
                    "cache_data"
                ) as AssetSummary?
        } catch (e: Exception) {}

        val list = arrayListOf<Asset>()
        // With no summary, or with null or empty assets, the list stays empty and neither
        // synthetic entry is added.
        if (assetSummary?.assets?.isNotEmpty() == true) {
            // The all-coins entry comes first in the list.
            list.add(
                Asset().apply {
                    name = "all"
                    displayName = context.resources.getString(R.string.history_filter_asset_all_coin)
                    balance = ""
                    balanceIDR = ""
                    coinName = context.resources.getString(R.string.history_filter_asset_all_coin)
                    image = ""
                    isMaintenance = 0
                }
            )

            // Rupiah comes next, ahead of the cached assets.
            list.add(
                Asset().apply {
                    name = "idr"
                    displayName = "Rupiah"
                    // A null summary balance falls back to "0" before formatting, and " IDR" is
                    // appended to the formatted text.
                    balance = SharedHelpers.formatRupiah(assetSummary?.balance ?: "0", null) + " IDR"
                    balanceIDR = ""
                    coinName = "Rupiah"
                    image = ""
                    isMaintenance = 0
                }
            )

            // The check above found assets non-empty, so the assertion holds. Cached assets keep
            // their order after the two synthetic entries.
            list.addAll(assetSummary?.assets!!)
        }

        // This uses setValue, which LiveData allows only on the main thread, so refresh must be
        // called there.
        balanceLiveData.value = list
    }
}
