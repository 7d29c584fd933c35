/*
 * Opens the travel rule dialog. When the user submits, it sends the entered sender data through
 * the view model's repository, and SubmitCallback reports the result back into submitLiveData.
 */
package app.taldato.ui

import android.view.View
import app.api4.ApiResult
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment

internal class ShowSelectorDialog(
    private val fragment: TaldaToDetailTrxProFragment
) : (View) -> Unit {
    private fun show(it: View) {
        fragment.brimeVanDialog.apply {
            showBrimeVan(fragment.childFragmentManager) { data ->
                val viewModel = fragment.taldaToViewModel
                val repository = viewModel.repository
                // Without a repository nothing is sent and submitLiveData is not touched, so no
                // result ever reaches the dialog.
                if (repository != null) {
                    // Empty is posted before the request, so submitLiveData observers see that a
                    // submission has started.
                    viewModel.submitLiveData.value = ApiResult.Empty()
                    // Home address and NIK are only sent when the transaction is over the threshold
                    repository.orderCoin(
                        data.name ?: "",
                        data.walletAddress ?: "",
                        if (viewModel.selectedTrx?.isOverThreshold?.toBooleanStrictOrNull() == true) {
                            data.homeAddress
                        } else null,
                        fragment.coinPair,
                        fragment.trxId,
                        if (viewModel.selectedTrx?.isOverThreshold?.toBooleanStrictOrNull() == true) {
                            data.nik
                        } else null,
                        SubmitCallback(viewModel)
                    )
                }
            }
        }
    }

    override fun invoke(it: View) {
        show(it)
    }
}
