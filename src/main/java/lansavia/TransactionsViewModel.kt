/*
 * Holds the transaction source and exposes its listResult as state, so observers watch the same
 * LiveData the source updates.
 */
package lansavia

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.dca.model.DcaListTransactionResponse
import app.transaction.TransactionSource

class TransactionsViewModel(
    val useCase: TransactionSource
) : ViewModel() {

    val state: LiveData<ApiResult<DcaListTransactionResponse>> = useCase.listResult

}
