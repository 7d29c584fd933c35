/*
 * Starts the next page load when the user reaches the bottom of the fragment's transaction list.
 * onScrollStateChanged keeps the latest scroll state in pageIndex, and onScrolled calls queryList
 * only when the last item is fully visible, no further downward scroll is possible, no load is
 * running, the adapter has items, isLastPage is true and pageIndex is non-zero.
 */
package lansavia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.TransactionListContentFragment

class PaginationScrollListener(private val fragment: TransactionListContentFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // RecyclerView reports idle as 0, so a non-zero pageIndex means a scroll is in progress.
        fragment.pageIndex = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A layout manager of any other type makes this cast throw.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastItemVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        if (lastItemVisible == fragment.transactions.size - 1 && !recyclerView.canScrollVertically(1)) {
            if (!fragment.isLoadingMore && fragment.adapter.itemCount > 0) {
                if (fragment.isLastPage && fragment.pageIndex != 0) {
                    fragment.dcaId?.toInt()?.let {
                        val viewModel = fragment.detailViewModel
                        // The offset is nextSequence times pageSize, so with a pageSize of 20 and
                        // nextSequence returning 3 the query starts at item 60.
                        viewModel.useCase.queryList(
                            it,
                            viewModel.useCase.pageSize,
                            viewModel.useCase.nextSequence() *
                                    viewModel.useCase.pageSize
                        )
                    }
                }
            }
        }
    }
}
