package app.transaction.detail

import app.api4.ApiResult
import app.dca.model.DcaTransactionDetailModel
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.history.TransactionDetailActivity
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

internal class TransactionStateObserver(private val activity: TransactionDetailActivity) :
  Lambda<Unit>(1), Function1<ApiResult<DcaTransactionDetailModel>, Unit> {

  override fun invoke(result: ApiResult<DcaTransactionDetailModel>) {
    // Success and Failure turn loading off. Empty and any other result keep it on.
    when (result) {
      is ApiResult.Empty -> activity.setLoading(true)
      is ApiResult.Success -> {
        activity.setLoading(false)
        // Stored before rendering, so the copy handler and bindData see the new data.
        activity.transactionDetail = result.data
        activity.bindData()
      }
      is ApiResult.Failure -> {
        activity.setLoading(false)
        ToastHelper.showToast(
          activity,
          result.message.toString(),
          102,
          isConfirmation = false // the icon shows
        )
      }
      else -> activity.setLoading(true)
    }
  }
}
