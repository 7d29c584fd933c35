/*
 * Applies a list request's state to PersonalFragment. Empty shows the progress indicator. Success
 * refreshes and appends each item to pendingItems. Failure refreshes and toasts the message, with
 * null shown as empty. Any other state only refreshes.
 */
package app.kyc.form2

import app.api4.ApiResult
import app.api4.GeneralModel2
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import toast.ToastHelper

class PersonalStateObserver(
    private val fragment: PersonalFragment
) : Function1<ApiResult<List<GeneralModel2>>, Unit> {
    override fun invoke(result: ApiResult<List<GeneralModel2>>) {
        when (result) {
            is ApiResult.Empty -> fragment.setProgressVisible(true)
            is ApiResult.Success -> { fragment.refreshActivity(); fragment.run { result.data?.forEach { pendingItems.add(it) } } }
            is ApiResult.Failure -> { fragment.refreshActivity(); ToastHelper.showToast(fragment.hostContext, result.message ?: "", 102) }
            else -> fragment.refreshActivity()
        }
    }
}
