/*
 * Applies the type options picked in the filter list: their joined labels become the display name,
 * their joined values the API parameter, then the view model rechecks the text.
 */
package app.filter4

import app.model2.SelectOption
import id.co.alrozo.usstock.history.ui.history_trade.filter.FilterTradeActivity

internal class FilterResultHandler(
    private val activity: FilterTradeActivity
) : Function1<List<SelectOption>, Unit> {
    override fun invoke(filterItems: List<SelectOption>) {
        activity.filter?.typeDisplayName = activity.historyFilters.joinSelectedLabels(filterItems)
        val paramApi = activity.historyFilters.joinSelectedValues(filterItems)
        // Exactly "buy,sell" is stored as null; any other join, including "sell,buy", is kept as
        // text.
        activity.filter?.typeParamApi = if (paramApi == "buy,sell") null else paramApi
        activity.viewModel.updateHasText(activity.filter)
    }
}
