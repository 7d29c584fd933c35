/*
 * Watches the asset list's scrolling to do two things: it enables pull-to-refresh only at the top,
 * and it starts loading the next page near the end. It records the latest scroll state on the
 * fragment, and onScrolled reads that state back when deciding whether to page.
 */
package milanor.handlers

import androidx.recyclerview.widget.RecyclerView
import app.fund.views.CoinAssetDetailBinding
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment

class AssetDetailScrollListener(
    private val fragment: CoinAssetDetailProFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        val binding = fragment.binding!! as CoinAssetDetailBinding
        // Refresh is allowed only while item 0 is fully visible, so a pull gesture mid-list
        // scrolls instead of refreshing.
        binding.refreshLayout.isEnabled = fragment.layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        // Paging fires when the last fully visible position is exactly size minus 3 (17 for 20
        // items) during an active scroll, and only when more pages exist and no load is pending.
        if (
            !fragment.isLastPage &&
            !fragment.isLoadingMore &&
            fragment.layoutManager.findLastCompletelyVisibleItemPosition() == fragment.assetList.size - 3 &&
            fragment.scrollState != RecyclerView.SCROLL_STATE_IDLE
        ) {
            // The flag is set before the request so the scroll events that follow cannot start a
            // duplicate load.
            fragment.isLoadingMore = true
            fragment.viewModel.loadAssetList(
                fragment.assetSymbol ?: "",
                fragment.pageNumber.toString(),
                fragment.pageSize.toString()
            )
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)
        fragment.scrollState = state
    }
}
