/*
 * Handles an NPWP type pick: it resets the active field, stops its timer, shows the name and saves
 * the id and name through the financial singleton. It then rechecks completeness, updates the NPWP
 * field and scrolls after a short delay.
 */
package app.kyc.form2

import analytics.Analytics
import app.listeners.ResponseCallback
import app.model.GeneralModel
import app.screenstate.ScreenAction
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import databinding.FragmentFinancialBinding

class NpwpTypeSelectListener(
    private val binding: FragmentFinancialBinding,
    private val fragment: FinancialFragment
) : ResponseCallback {

    override fun onResponse(data: GeneralModel) {
        fragment.currentField = ScreenAction.Idle
        Analytics.stopTimer("ma_kyc_financial_npwp_type_duration")

        val activity = fragment.getHostContext()
        // This local shadows the constructor binding: the text goes into fragment.binding, while
        // the delayed scroll uses the constructor's binding.
        val binding = fragment.binding!!
        binding.etNPWPType.setText(data.name)
        val viewModel = fragment.financialViewModel
        viewModel.singleton.saveFinancial(
            activity,
            null, null, null, null, null, null, null, null, null, null, data.id, data.name, null
        )
        viewModel.checkingComplete(activity)
        fragment.updateNpwpField(data.id.orEmpty(), true)
        // The scroll is posted to the view's queue 50 ms later, so it runs after updateNpwpField
        // has returned.
        this.binding.root.postDelayed(ScrollRunnable(this.binding), 50)
    }
}
