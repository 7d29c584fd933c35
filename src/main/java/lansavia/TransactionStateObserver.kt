/*
 * Drives the paging progress bar and appends each loaded page to the fragment's transactions.
 * Empty shows the bar and sets isLoadingMore, which keeps PaginationScrollListener from requesting
 * another page; Success and any other result clear the flag and hide the bar. A Success with items
 * appends them to the buffer and resubmits a copy to the adapter.
 */
package lansavia

import app.api4.ApiResult
import app.dca.model.DcaListTransactionResponse
import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.TransactionListContentFragment

class TransactionStateObserver(private val fragment: TransactionListContentFragment) : (ApiResult<DcaListTransactionResponse>) -> Unit {
    override fun invoke(it: ApiResult<DcaListTransactionResponse>) {
        when (it) {
            is ApiResult.Empty -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
                fragment.isLoadingMore = true
            }

            is ApiResult.Success -> {
                fragment.isLoadingMore = false
                fragment.binding.progressBar.visibility = View.GONE
                it.data?.let { data ->
                    fragment.isLastPage = data.listTransactions.isNotEmpty()
                    if (data.listTransactions.isNotEmpty()) {
                        fragment.transactions.addAll(data.listTransactions)
                        fragment.adapter.submitList(fragment.transactions.toList())
                    }
                }
            }

            else -> {
                fragment.isLoadingMore = false
                fragment.binding.progressBar.visibility = View.GONE
            }
        }
    }
}
