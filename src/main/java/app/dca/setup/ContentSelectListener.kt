/*
 * Matches a picker response to the payment option whose name equals the response key, applies that
 * option to the fragment and keeps the response; a null list or no match changes nothing.
 */
package app.dca.setup

import app.api4.GeneralModel2
import app.dca.model.DcaPaymentOption
import app.listeners.ResponseCallback
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment

class ContentSelectListener(
    private val fragment: SetupDcaFragment,
    private val items: List<DcaPaymentOption>?
) : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
        val list = items ?: return
        val selected = list.firstOrNull { it.name == value.key } ?: return
        fragment.applyPaymentOption(selected)
        fragment.assetDialogData = value
    }
}
