package investment

import id.co.alrozo.feature.wallet_idr.ui.dca.detail.content.DetailInvestmentContentFragment
import app.listeners.ValueListener

class DetailRefreshListener(private val fragment: DetailInvestmentContentFragment) : ValueListener {
    /**
     * Any value triggers a detail refetch; the value itself is ignored, and nothing is fetched
     * while dcaId is null.
     */
    override fun onValue(value: Any?) {
        val dcaId = fragment.dcaId
        if (dcaId != null) {
            fragment.viewModel.useCase.loadPage(dcaId.toInt())
        }
    }
}
