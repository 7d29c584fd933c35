/*
 * Stores a status multi-selection on the history filter. The helper's joinSelectedLabels result
 * becomes the display name, and its joinSelectedValues result becomes the API parameter. Apply
 * state is then recomputed.
 */
package app.fund.filter

import app.history4.LabeledOption
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity

class FilterHistoryListHandler(private val activity: FilterHistoryActivity) :
    Function1<List<LabeledOption>, Unit> {

    override fun invoke(list: List<LabeledOption>) {
        val filterInfo = activity.filterInfo
        filterInfo?.statusDisplayName = activity.filterHelper.joinSelectedLabels(list)
        filterInfo?.statusTypeParamApi = activity.filterHelper.joinSelectedValues(list)
        activity.viewModel.updateApplyState(activity.filterInfo)
    }
}
