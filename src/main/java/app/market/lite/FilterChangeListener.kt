package app.market.lite

import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment

internal class FilterChangeListener(
    private val fragment: MarketLiteFragment
) : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
        // Toggle value (false -> true, true -> false)
        val isBooleanValue = value.key == "false"

        val data = fragment.items.find { it.id == value.id }
        data?.key = isBooleanValue.toString()

        if (value.id != null) {
            // Update isRefreshing based on the key of the first item
            fragment.isRefreshing = fragment.items[0].key == "true"

            fragment.marketListFragment.value?.viewModel?.balanceMode?.postValue(fragment.isRefreshing)
        }
    }
}
