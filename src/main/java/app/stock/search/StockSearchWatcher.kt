/*
 * Filters the activity's stocks as the user types. After each edit the trimmed query is stored on
 * the activity, then matched case-insensitively against each stock's symbol and name.
 */
package app.stock.search

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.usstock.history.ui.history_trade.stock.StockActivity
import java.util.Locale
import stock.market.model.MarketStockResponse

class StockSearchWatcher(private val activity: StockActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val queryText = s.toString().trim()
        activity.searchQuery = queryText
        // The stock fields and the query are both lowercased before matching
        val query = activity.searchQuery.lowercase(Locale.ROOT)
        val filtered = mutableListOf<MarketStockResponse>()
        for (stock in activity.stocks) {
            // A null symbol or name counts as no match, so an empty query matches every stock that
            // has either field.
            val symbolMatch = stock.symbol?.lowercase(Locale.ROOT)?.contains(query) ?: false
            val nameMatch = stock.name?.lowercase(Locale.ROOT)?.contains(query) ?: false
            if (symbolMatch || nameMatch) {
                filtered.add(stock)
            }
        }
        // When nothing matches, the query goes to the presenter's own filter instead of an empty
        // list being submitted.
        if (filtered.isNotEmpty()) {
            activity.getPresenter().submitList(filtered)
        } else {
            activity.getPresenter().filter.filter(activity.searchQuery)
        }
    }
}
