/*
 * Handles a tap on the deposit control by choosing where the deposit address comes from, using the
 * fragment's asset info, coin symbol and coin name. With no network group it uses the asset's own
 * address. With one network it uses that network's address. With more than one it opens a
 * selection sheet, and DepositNetworkListener makes the same choice for the picked network. A
 * missing address is requested through the view model instead of submitted.
 */
package app.deposit

import android.view.View
import dialog.BottomSheetDialogs
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.agreement.DepositProFragment

class DepositClickHandler(
    private val fragment: DepositProFragment
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Without asset info, the tap does nothing.
        val asset = fragment.assetInfo ?: return
        if (asset.groupNetwork.isNullOrEmpty()) {
            if (asset.address.isNullOrEmpty()) {
                fragment.viewModel.requestAddress(fragment.coinSymbol.orEmpty(), fragment.coinName ?: "")
            } else {
                DepositProFragment.submitDeposit(fragment, asset.address.orEmpty())
            }
        } else {
            asset.groupNetwork?.let { networks ->
                if (networks.size <= 1) {
                    // An empty list can't reach here, because isNullOrEmpty sent it to the branch
                    // above, so first() always has an element.
                    if (networks.first().networkAddress.isNullOrEmpty()) {
                        fragment.viewModel.requestAddress(fragment.coinSymbol.orEmpty(), fragment.coinName ?: "")
                    } else {
                        DepositProFragment.submitDeposit(fragment, networks.first().networkAddress.orEmpty())
                    }
                } else {
                    BottomSheetDialogs.showSelectionSheet(
                        fragment.mContext,
                        asset.groupNetwork,
                        DepositNetworkListener(fragment),
                        fragment.coinSymbol
                    )
                }
            }
        }
    }
}
