/*
 * Supplies the watchlist as LiveData of assets built from a cached summary read through
 * PrefsHelper. refresh() loads the summary, puts a synthetic IDR entry holding the rupiah balance
 * first, then publishes the list. getWatchlist() returns the same LiveData each time, so observers
 * see data only after refresh() has run.
 */
package balance

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.util.SharedHelpers
import contract2.WatchlistProvider
import id.co.alrozo.history.R
import app.status.model.Asset
import app.status.model.AssetSummary
import database2.PrefsHelper

class BalanceListSource(private val context: Context) : WatchlistProvider {

    private val balances = MutableLiveData<List<Asset>>()

    override fun getWatchlist(): MutableLiveData<List<Asset>> {
        return balances
    }

    override fun refresh() {
        var summary: AssetSummary? = null

        try {
            PrefsHelper.PrefsReader()
            // If load returns null or another type, the cast throws. The catch then leaves summary
            // null, and refresh publishes an empty list.
            summary = PrefsHelper.PrefsReader.load(context, AssetSummary::class.java, "SHARED_PREF_KEY_FINANCE_BALANCE", "cache_data") as AssetSummary
        } catch (e: Exception) {
            // no readable cached summary; the list stays empty
        }

        val balance: List<Asset> = summary?.assets ?: java.util.ArrayList()
        val balanceIdr: String = summary?.balance ?: "0"

        val list = ArrayList<Asset>()
        // The IDR row is added only when the cache holds at least one asset. With no assets, even
        // a nonzero balance yields an empty list.
        if (!balance.isNullOrEmpty()) {
            val asset = Asset()
            asset.name = "idr"
            asset.displayName = context.resources.getString(R.string.filter_display_idr)
            asset.balance = SharedHelpers.formatRupiah(balanceIdr, null) + " IDR"
            asset.balanceIDR = ""
            asset.coinName = context.resources.getString(R.string.filter_display_idr)
            asset.image = R.drawable.ic_currency_idr.toString()
            asset.isMaintenance = 0
            list.add(asset)
            list.addAll(balance)
        }

        // LiveData.setValue must run on the main thread, so refresh() has to be called from that
        // thread.
        balances.value = list
    }
}
