/*
 * Handles a toggled wallet filter. It flips the key of the matching pending filter, then reads the
 * zero-balance and compact flags back from the first two pending items. The filter bar shows when
 * either flag is on. Finally it reloads the coin list for the zero-asset filter, or else pushes
 * the compact flag into the adapter.
 */
package fund.pro.wallet

import androidx.core.view.isGone
import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class WalletFilterListener(
    private val fragment: WalletProFragment
) : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
        // Toggle: a key of "false" becomes "true", and "true", null or any other value becomes
        // "false". If no pending item has this id, nothing is stored.
        val flag = value.key == "false"
        var selectedFilter = fragment.pendingItems.find { it.id == value.id }
        selectedFilter?.key = flag.toString()
        value.let {
            if (it.id != null) {
                // Indexes 0 and 1 are read directly, so pendingItems needs at least two entries.
                fragment.hideZeroBalance = fragment.pendingItems[0].key == "true"
                // Outside the first load, compactView is always false, and the adapter is then set
                // to non-compact.
                val compactView =
                    if (fragment.firstLoad) fragment.pendingItems[1].key == "true" else false

                with(fragment.binding!!) {
                    filterBar.isGone = !(fragment.hideZeroBalance || compactView)
                }

                when (it.id) {
                    "filter_zero_asset" -> {
                        fragment.updateCoinList()
                    }

                    else -> {
                        fragment.coinAdapter.apply {
                            compact = compactView
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }
}
