package history

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import id.co.alrozo.usstock.history.ui.history_nta.HistoryNtaFragment

/**
 * The NTA history list's pull-to-refresh, by kind: kind 0 loads the list again from its first page
 * with the current filter; any other kind does nothing.
 */
class HistoryNtaRefreshListener(
    private val fragment: HistoryNtaFragment,
    private val kind: Int
) : CustomSwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (kind != 0) return
        val viewModel = fragment.filterViewModel
        // Re-applying the filter restarts paging from the first page.
        viewModel.updateFilterState(viewModel.filterInfo)
        viewModel.loadHistory()
    }
}
