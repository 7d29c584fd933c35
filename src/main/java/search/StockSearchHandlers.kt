package search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import databinding.MarketSearchStockBinding
import id.co.alrozo.usstock.market.market_search.ui.MarketSearchStockActivity
import stock.market.model.MarketStockData

/**
 * A finished stock list request stops the search screen's pull-to-refresh and filters the list by
 * the typed keyword (the list fragment takes the stocks themselves from the shared list).
 */
class SearchResultHandler(private val activity: MarketSearchStockActivity) :
    Observer<ApiResult<ResponseUnifiedModel<MarketStockData>>?> {
    override fun onChanged(value: ApiResult<ResponseUnifiedModel<MarketStockData>>?) {
        if (value !is ApiResult.Success) return
        (activity.binding as? MarketSearchStockBinding)?.swipeRefresh?.isRefreshing = false
        if (activity.keyword.isNotEmpty()) activity.stockListProvider?.filterList(activity.keyword)
    }
}

/** A failed stock list request stops the pull-to-refresh and shows the list's error page. */
class SearchErrorHandler(private val activity: MarketSearchStockActivity) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value == null) return
        (activity.binding as? MarketSearchStockBinding)?.swipeRefresh?.isRefreshing = false
        activity.stockListProvider?.showError()
    }
}

/**
 * The search field: the typed text becomes the keyword that filters the list, the clear icon
 * shows while there is text, and the search history shows only while the field is empty.
 */
class SearchTextWatcher(
    private val activity: MarketSearchStockActivity,
    private val binding: MarketSearchStockBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        activity.keyword = text
        binding.ivClose.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        activity.stockListProvider?.filterList(text)
        activity.updateHistoryVisibility()
    }
}

/** A tap on a search history chip opens that stock's detail. */
class HistoryItemClickListener(private val activity: MarketSearchStockActivity) : (SearchStockModel) -> Unit {
    override fun invoke(item: SearchStockModel) {
        activity.openStockDetail(item.symbol)
    }
}
