/*
 * Maps the row picked in the coin dialog back to its asset by pair and applies it.
 */
package app.dca.setup

import app.api4.GeneralModel2
import app.dca.model.DcaAvailableAsset
import app.listeners.ResponseCallback
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment

class CoinSelectionListener(
    private val fragment: SetupDcaFragment,
    private val coins: List<DcaAvailableAsset>?,
) : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
        // A key matching no coin, or a null list, is ignored and the saved row is kept.
        coins?.find { it.pair == value.key }?.let { coin ->
            fragment.applySelectedCoin(coin)
            fragment.sourceOfFundsDialogData = value
        }
    }
}
