/*
 * Clears the amount slider's selection when the amount text changes anywhere after its start.
 */
package app.trade.marketorder

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class OrderTextRefreshWatcher(
    private val fragment: MarketOrderFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // setText replaces the text from index 0, so amounts written by AmountFromPriceLambda keep
        // the slider's selection. An edit starting at index 1 or later, such as typing a second
        // digit, clears it.
        if (start == 0) return

        val binding = fragment.binding
        binding.amountSlider.clearSelection()
    }

    override fun afterTextChanged(editable: Editable?) {}
}
