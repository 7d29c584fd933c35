/*
 * Stores an order-method multi-selection on the order filter. The joined labels and values go into
 * the order-method display name and API parameter, and apply is then enabled.
 */
package app.fund.filter

import app.history4.LabeledOption
import id.co.alrozo.feature.fund.history.ui.filter.FilterOrderActivity

class FilterOrderStatusListHandler(private val activity: FilterOrderActivity) :
    Function1<List<LabeledOption>, Unit> {
    override fun invoke(list: List<LabeledOption>) {
        val filterInfo = activity.filterInfo
        filterInfo?.orderMethodDisplayName = activity.filterOptions.joinSelectedLabels(list)
        filterInfo?.orderMethodeParamApi = activity.filterOptions.joinSelectedValues(list)
        activity.viewModel.enableApply(filterInfo)
    }
}
