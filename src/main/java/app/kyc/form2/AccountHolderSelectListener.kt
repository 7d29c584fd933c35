package app.kyc.form2

import analytics.Analytics
import app.listeners.ResponseCallback
import app.model.GeneralModel
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import kycform.updateFinancial

class AccountHolderSelectListener(
    private val fragment: FinancialFragment
) : ResponseCallback {

    /**
     * Resets the field to Idle and stops the timer that AccountHolderClick started. It then stores
     * the chosen id and name and rechecks whether the form is complete.
     */
    override fun onResponse(data: GeneralModel) {
        fragment.currentField = ScreenAction.Idle
        Analytics.stopTimer("ma_kyc_financial_account_holder_duration")
        fragment.binding!!.etAccountHolder.setText(data.name)
        val viewModel = fragment.getFinancialViewModel()
        viewModel.form.updateFinancial(
            fragment.requireContext(),
            holderKey = data.id,
            holderName = data.name
        )
        viewModel.checkingComplete(fragment.requireContext())
    }
}
