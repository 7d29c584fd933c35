/*
 * Renders the last-price line on the confirmation screen from a price string. It fills a resource
 * template with the product unit, the price passed through SharedHelpers.formatRupiah with the
 * view model's currency, and the product name.
 */
package app.vallevex

import android.widget.TextView
import app.util.SharedHelpers
import id.co.alrozo.feature.trade.lite.ui.confirmation.ConfirmationValleVexFragment
import id.co.alrozo.trade_lite.R
import id.co.alrozo.trade_lite.databinding.ConfirmationValleVexBinding
import java.util.Locale

class ConfirmationLastPriceHandler(
    private val confirmationFragment: ConfirmationValleVexFragment,
) : Function1<String?, Unit> {
    override fun invoke(str: String?) {

        val textView: TextView = (confirmationFragment.binding as ConfirmationValleVexBinding).lastPriceText
        // With no attached context the lookup is null and the label shows "-". Unit and name are
        // upper-cased with Locale.ROOT, so the text does not depend on the device locale.
        val str2 = confirmationFragment.context?.resources?.getString(
            R.string.trade_coin_last_price,
            confirmationFragment.viewModel.productUnit.uppercase(Locale.ROOT),
            SharedHelpers.formatRupiah(str, confirmationFragment.viewModel.currency),
            confirmationFragment.viewModel.productName.uppercase(Locale.ROOT)
        ) ?: "-"
        textView.text = str2
    }
}
