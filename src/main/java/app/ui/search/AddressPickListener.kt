package app.ui.search

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.withdraw.model.WalletExchange
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity
import viewbinding.DialogSearchCoinBinding
import wd.coin.adapter.BellaVexListener
import wd.coin.adapter.CoinListAdapter

/**
 * A pick in the exchange / wallet search sheet: closes the keyboard of the search field and the
 * sheet, then hands the pick to [listener].
 */
class AddressPickListener(
    private val dialog: BottomSheetDialog,
    private val activity: CoinAddAddressActivity,
    private val sheetBinding: DialogSearchCoinBinding,
    private val listener: BellaVexListener
) : CoinListAdapter.BellaVexListener {

    override fun onCoinSelected(coin: WalletExchange) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(sheetBinding.etSearch.windowToken, 0)
        dialog.dismiss()
        listener.onSelected(coin)
    }
}
