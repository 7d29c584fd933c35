/*
 * Applies the income-options request state to FinancialFragment. Empty shows the progress
 * indicator. Success refreshes and appends each item to incomeOptions. Failure refreshes and
 * toasts the message. Any other state only refreshes.
 */
package app.kyc.form2

import app.api4.ApiResult
import app.api4.GeneralModel2
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import toast.ToastHelper

class FinancialStateObserver(
    private val fragment: FinancialFragment
) : Function1<ApiResult<List<GeneralModel2>>, Unit> {
    override fun invoke(result: ApiResult<List<GeneralModel2>>) {
        when (result) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success -> { fragment.refreshActivity(); result.data?.forEach { fragment.incomeOptions.add(it) } }
            is ApiResult.Failure -> { fragment.refreshActivity(); ToastHelper.showToast(fragment.hostContext, result.message ?: "", 102) }
            else -> fragment.refreshActivity()
        }
    }
}
