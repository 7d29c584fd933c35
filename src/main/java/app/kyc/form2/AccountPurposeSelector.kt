/*
 * Handles the item picked in the account-purpose dialog. It returns the fragment to idle, ends the
 * duration log started by AccountPurposeClickListener, and shows the choice's name in the field.
 */
package app.kyc.form2

import app.kycform.saveFinancialData
import analytics.Analytics
import app.kycform.saveFinancialData
import app.api4.GeneralModel2
import app.kycform.saveFinancialData
import app.listeners.ResponseCallback
import app.kycform.saveFinancialData
import app.screenstate.ScreenAction
import app.kycform.saveFinancialData
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment

class AccountPurposeSelector(
    private val fragment: FinancialFragment
) : ResponseCallback {

    override fun onResponse(value: GeneralModel2) {
        fragment.currentField = ScreenAction.Idle
        Analytics.logDurationEnd("ma_kyc_financial_account_purpose_duration")

        fragment.binding.etAccountPurpose.setText(value.name)
        // Only the account-purpose id and name are passed, and the check below runs after this
        // save.
        fragment.financialViewModel.singleton.saveFinancialData(
            accountPurposeId = value.id,
            accountPurpose = value.name,
            context = fragment.requireContext()
        )
        fragment.financialViewModel.checkCompletion(fragment.requireContext())
    }
}
