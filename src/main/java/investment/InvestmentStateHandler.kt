/*
 * Applies a loaded DcaDetail to the detail fragment. Only Success stores the detail and rebuilds
 * the rows and summary views; any other value changes nothing.
 */
package investment

import app.api4.ApiResult
import app.dca.model.DcaDetail
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.content.DetailInvestmentContentFragment

class InvestmentStateHandler(private val fragment: DetailInvestmentContentFragment) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (result) {
            is ApiResult.Empty<*> -> {}
            is ApiResult.Success<*> -> {
                fragment.viewModel.detail = result.data as DcaDetail
                fragment.buildDetailItems()
                fragment.updateSummaryViews()
            }
            else -> {}
        }
    }
}
