/*
 * Stores a status multi-selection on the order filter. The joined labels become the display name,
 * the joined values become the API parameter, and apply is then enabled.
 */
package app.fund.filter

import app.history4.LabeledOption
import id.co.alrozo.feature.fund.history.ui.filter.FilterOrderActivity

class FilterOrderListHandler(private val activity: FilterOrderActivity) : Function1<List<LabeledOption>, Unit> {
    override fun invoke(list: List<LabeledOption>) {
        val filterInfo = activity.filterInfo
        filterInfo?.statusDisplayName = activity.filterOptions.joinSelectedLabels(list)
        filterInfo?.statusTypeParamApi = activity.filterOptions.joinSelectedValues(list)
        activity.viewModel.enableApply(filterInfo)
    }
}
