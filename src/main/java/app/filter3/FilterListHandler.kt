/*
 * Takes the chosen options and stores their joined labels and joined values in the activity's
 * filter state. It then asks the view model to recompute visibility from that state.
 */
package app.filter3

import app.model2.SelectOption
import id.co.alrozo.usstock.history.ui.history_nta.filter.FilterNtaActivity

class FilterListHandler(
    private val activity: FilterNtaActivity
): (List<SelectOption>) -> Unit {

    override fun invoke(list: List<SelectOption>) {
        activity.filterState?.typeDisplayName = activity.historyFilters.joinSelectedLabels(list) // saved to filter
        val joinedString = activity.historyFilters.joinSelectedValues(list)
        activity.filterState?.typeParamApi = joinedString
        // This call runs even when filterState is null, and in that case the view model reports
        // not visible.
        activity.viewModel.updateFromFilter(activity.filterState)
    }
}
