/*
 * Turns each KYC submit result into UI actions on the fragment. Empty hides the progress
 * indicator. Success and Failure both refresh the host activity first. Success then advances to
 * the next step and sends an analytics event built from the form. Failure shows a toast instead. A
 * null result does nothing, and any other state only refreshes.
 */
package kyc.tnc

import analytics.params.CustomKeyDialogBinding
import analytics.params.RequestValues
import app.analytics2.AnalyticsTracker
import app.api4.ApiResult
import app.form.model.KycReqBody
import id.co.alrozo.usstock.kyc.ui.tnc.TncFragment
import toast.ToastHelper

class TncStateHandler(
    private val fragment: TncFragment
) : (ApiResult<KycReqBody?>?) -> Unit {
    override fun invoke(result: ApiResult<KycReqBody?>?) = when (result) {
        is ApiResult.Empty -> fragment.setProgressVisible(false)

        is ApiResult.Success -> {
            fragment.refreshActivity()
            // The step advances before the analytics event is built, so the event reads the form
            // after nextStep has run.
            fragment.viewModel.nextStep()
            with(fragment.viewModel.form) {
                AnalyticsTracker.Builder(fragment.hostContext, "", null, null).apply {
                    eventName = "ma_kyc_stock"
                    // orEmpty sends an empty string for each unanswered form field instead of
                    // null.
                    values = RequestValues(
                        CustomKeyDialogBinding(
                            marriage = marriageStatus.orEmpty(),
                            house = houseOwnership.orEmpty(),
                            asset = rangeTotalAsset.orEmpty(),
                            occupation = occupation.orEmpty(),
                            sector = employerSector.orEmpty(),
                            position = employmentPosition.orEmpty(),
                            income = yearlyIncome.orEmpty(),
                            fund_source = sourceOfFunds.orEmpty(),
                            reasons = reasonOpenAccount.orEmpty(),
                            trading_budget = tradingBudget.orEmpty(),
                            who_use_account = whoUseAccount.orEmpty()
                        ),
                        null
                    )
                }.send()
            }
        }

        is ApiResult.Failure -> {
            fragment.refreshActivity()
            // When the failure carries no message, the literal "Error" is shown.
            ToastHelper.showToast(fragment.hostContext, result.message ?: "Error", 102)
        }

        null -> {}
        else -> fragment.refreshActivity()
    }
}
