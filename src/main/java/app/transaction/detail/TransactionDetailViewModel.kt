package app.transaction.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.dca.model.DcaTransactionDetailModel
import app.transaction.TransactionSource

class TransactionDetailViewModel(private val useCase: TransactionSource) : ViewModel() {

  /**
   * This is the source's own LiveData, not a copy. Nothing is fetched here.
   */
  val state: LiveData<ApiResult<DcaTransactionDetailModel>> = useCase.detailResult

  /** The source that loads the detail, and [state], under the names the detail screen uses. */
  val detailLoader: TransactionSource get() = useCase

  val transactionDetailModelState: LiveData<ApiResult<DcaTransactionDetailModel>> get() = state
}
