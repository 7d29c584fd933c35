package history.pro

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.feature.fund.pro.ui.history_trx.HistoryTrxProFragment

/**
 * Pull-to-refresh of the pro transaction history, chosen by kind. Kind 0 reloads the list from the
 * first page with the current filters (HistoryTrxProFragment.refresh).
 */
class RefreshAction(
    private val fragment: HistoryTrxProFragment,
    private val kind: Int
) : CustomSwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            0 -> fragment.refresh(true)
        }
    }
}
