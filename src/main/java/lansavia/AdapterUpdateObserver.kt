/*
 * Rebuilds the fragment's transaction list from scratch on each successful result, sharing the
 * fragment's adapter, transactions buffer and isLastPage flag with the paging listener. An empty
 * list hides the recycler view and shows the container view, while a non-empty one sets isLastPage
 * true and shows the recycler instead. Empty and other results change nothing.
 */
package lansavia

import app.api4.ApiResult
import app.dca.model.DcaListTransactionResponse
import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.TransactionListContentFragment

class AdapterUpdateObserver(private val fragment: TransactionListContentFragment) : (ApiResult<DcaListTransactionResponse>) -> Unit {
    override fun invoke(it: ApiResult<DcaListTransactionResponse>) {
        when (it) {
            is ApiResult.Empty -> {}
            is ApiResult.Success -> run {
                // Clearing the adapter and buffer first makes a success replace every page shown
                // before rather than append to them.
                fragment.adapter.submitList(null)
                fragment.transactions.clear()
                it.data?.let { data ->
                    if (data.listTransactions.isEmpty()) {
                        fragment.binding.recyclerView.visibility = View.GONE
                        fragment.binding.container.visibility = View.VISIBLE
                    } else {
                        fragment.isLastPage = true
                        fragment.transactions.addAll(data.listTransactions)
                        // toList gives the adapter its own copy, so later appends to transactions
                        // do not touch the submitted list.
                        fragment.adapter.submitList(fragment.transactions.toList())
                        fragment.binding.recyclerView.visibility = View.VISIBLE
                        fragment.binding.container.visibility = View.GONE
                    }
                }
            }

            else -> {}
        }
    }
}
