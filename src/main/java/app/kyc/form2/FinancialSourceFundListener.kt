/*
 * Handles a chosen source-of-funds item. It resets the current field, stops the trace started by
 * FinancialSourceClickHandler, shows the item's name in the source-fund input, saves its id and
 * name to the step-two singleton and runs the completion check again.
 */
package app.kyc.form2

import app.analytics.Analytics
import app.api4.GeneralModel2
import app.kycform.saveFinancialData
import app.listeners.ResponseCallback
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import databinding.FragmentFinancialBinding

class FinancialSourceFundListener(private val fragment: FinancialFragment) : ResponseCallback {

    override fun onResponse(
        value: GeneralModel2
    ) {

        fragment.currentField = ScreenAction.ActionNu

        Analytics.stopDurationTrace("ma_kyc_financial_source_of_funds_duration")

        val binding = fragment.binding

        binding.etSourceFund.setText(value.name)

        val viewModel = fragment.financialViewModel

        viewModel.singleton.saveFinancialData(
            fragment.requireContext(),
            sourceFundId = value.id,
            sourceFundName = value.name
        )

        // This runs after the save, so the check sees the new source of funds.
        viewModel.checkCompletion(fragment.requireContext())
    }
}
