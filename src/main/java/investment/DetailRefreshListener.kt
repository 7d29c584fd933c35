package investment

import id.co.alrozo.feature.wallet_idr.ui.dca.detail.content.DetailInvestmentContentFragment
import app.listeners.ValueListener

class DetailRefreshListener(private val fragment: DetailInvestmentContentFragment) : ValueListener {
    /**
     * The stop dialog's yes: any value sends the stop of the plan (dca/cancel), whose answer, the
     * stopped plan, the fragment shows; the value itself is ignored, and nothing is sent while
     * dcaId is null.
     */
    override fun onValue(value: Any?) {
        val dcaId = fragment.dcaId
        if (dcaId != null) {
            fragment.viewModel.useCase.loadStatus(dcaId.toInt())
        }
    }
}
