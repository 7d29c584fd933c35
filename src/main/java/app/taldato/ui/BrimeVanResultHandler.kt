/*
 * Reacts to the result of the travel rule submission on the coin deposit detail screen. Empty only
 * hides the progress indicator. Success, Failure and any other result refresh the activity and
 * dismiss the dialog. Success also shows a confirmation toast and marks sender info visible, while
 * Failure shows the server message or a generic fallback.
 */
package app.taldato.ui

import app.api4.ApiResult
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment
import id.co.alrozo.fund_pro.R
import toast.ToastHelper
import id.co.alrozo.R as AlrozoR

class BrimeVanResultHandler(
    private val fragment: TaldaToDetailTrxProFragment
) : (ApiResult<Void>) -> Unit {
    override fun invoke(result: ApiResult<Void>) {
        fragment.apply {
            when (result) {
                is ApiResult.Empty<*> -> setProgressVisible(false)
                is ApiResult.Success<*> -> {
                    refreshActivity()
                    brimeVanDialog.dismiss()
                    ToastHelper.showToast(
                        fragmentContext(),
                        resources.getString(R.string.travel_rule_submit_success),
                        101
                    )
                    // Only Success sets this flag; Failure and the other branches leave sender
                    // info as it was.
                    setSenderInfoVisible(true)
                }

                is ApiResult.Failure<*> -> {
                    refreshActivity()
                    brimeVanDialog.dismiss()
                    // A null failure message falls back to the generic sorry-cannot-perform
                    // string.
                    ToastHelper.showToast(
                        fragmentContext(),
                        result.message ?: resources.getString(AlrozoR.string.sorry_cannot_perform_this_action),
                        102
                    )
                }
                else -> {
                    refreshActivity()
                    brimeVanDialog.dismiss()
                }
            }
        }
    }
}
