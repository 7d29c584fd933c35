package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content

import android.view.View
import androidx.fragment.app.FragmentManager
import app.api4.GeneralModel2
import app.dca.model.DcaAvailableAsset
import app.dca.model.DcaPaymentOption
import app.dialog.ItemListDialog
import app.listeners.ResponseCallback
import id.co.alrozo.wallet_idr.R

/**
 * The DCA set-up's pickers, shown as an [ItemListDialog] with [selected] checked. With
 * [onAssetSelected] it lists the set-up's available coins (the installments of the set-up screen
 * that owns the fragment manager) and hands back the picked coin; without it, it lists
 * [paymentOptions] and hands back the picked source of funds. With [showAppBar], a tap on the
 * dialog's header runs [onRightImageClicked] (the [rightImage] info icon).
 */
class AssetDialog(
    private val selected: GeneralModel2,
    private val paymentOptions: List<DcaPaymentOption>,
    private val onPaymentSelected: (DcaPaymentOption) -> Unit,
    private val onAssetSelected: ((DcaAvailableAsset?) -> Unit)?,
    private val title: String,
    private val rightImage: Int = 0,
    private val showAppBar: Boolean = false,
    private val onRightImageClicked: (() -> Unit)? = null
) {

    fun show(fragmentManager: FragmentManager, tag: String) {
        val dialog = ItemListDialog()
        dialog.title = title
        dialog.style = "GENERAL_CHECK"
        dialog.searchEnabled = false
        if (onAssetSelected != null) {
            // Built as the set-up screen builds its selection: key = pair.
            val screen = fragmentManager.fragments.filterIsInstance<SetupDcaFragment>().firstOrNull()
            val coins = screen?.viewModel?.installments.orEmpty()
            val items = coins.map { coin ->
                GeneralModel2(
                    selected.name,
                    coin.pair,
                    screen?.resources?.getString(R.string.select_coin_name_dca, coin.coinName, coin.coinId),
                    image = coin.coinImage
                )
            }.toMutableList()
            dialog.items = items
            dialog.selectedPosition = items.indexOfFirst { it.key == selected.key }
            dialog.listener = object : ResponseCallback {
                override fun onResponse(spice: GeneralModel2) {
                    onAssetSelected.invoke(coins.find { it.pair == spice.key })
                }
            }
        } else {
            // Built as the set-up screen builds its source of funds: key = the option's name.
            val items = paymentOptions.map { option ->
                GeneralModel2(selected.name, option.name, option.name, image = option.image)
            }.toMutableList()
            dialog.items = items
            dialog.selectedPosition = items.indexOfFirst { it.key == selected.key }
            dialog.listener = object : ResponseCallback {
                override fun onResponse(spice: GeneralModel2) {
                    paymentOptions.find { it.name == spice.key }?.let(onPaymentSelected)
                }
            }
        }
        if (showAppBar && rightImage != 0 && onRightImageClicked != null) {
            dialog.headerListener = View.OnClickListener { onRightImageClicked.invoke() }
        }
        dialog.show(fragmentManager, tag)
    }

    companion object {
        const val TAG = "AssetDialog"
    }
}
