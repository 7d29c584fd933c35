/*
 * On click, opens the network selection sheet with coinInfo's group networks, which are null until
 * loading succeeds. The sheet marks the current network id and sends the choice to
 * NetworkSelectListener.
 */
package coin.deposit.ui

import dialog.BottomSheetDialogs
import android.view.View
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class OnNetworkSelectClick(private val fragment: TaldaToProFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        BottomSheetDialogs.showSelectionSheet(
            fragment.requireContext(),
            fragment.coinInfo?.groupNetwork,
            NetworkSelectListener(fragment), fragment.selectedNetworkId
        )
    }

}
