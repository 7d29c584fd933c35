/*
 * Copies the search field's full text into the fragment's view model after each edit, and ignores
 * the before-change and during-change callbacks.
 */
package market.detail.callbacks

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

/**
 * Stores the edited text as the fragment view model's search text.
 */
class MarketDetailSearchWatcher(
    private val fragment: MarketDetailFragment
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // Kotlin's toString on a null editable yields the text "null".
        fragment.viewModel.searchText = editable.toString()
    }
}
