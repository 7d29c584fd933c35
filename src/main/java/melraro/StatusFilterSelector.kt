/*
 * Applies a status selection to the activity's filter params and recomputes whether the apply
 * button is enabled.
 */
package melraro

import id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity
import kotlin.Unit
import app.model2.SelectOption

class StatusFilterSelector(private val activity: FilterConversionActivity) : (List<SelectOption>) -> Unit {

    override fun invoke(selected: List<SelectOption>) {
        // When filterParams is null, these writes are skipped, and updateEnabled(null) sets
        // enabled to false.
        activity.filterParams?.statusDisplayName = activity.filterHelper.joinSelectedLabels(selected)
        val value = activity.filterHelper.joinSelectedValues(selected)
        // Selecting every status means no status filter is sent
        activity.filterParams?.statusParamApi = if (value == "PENDING,SUCCESS,FAILED") {
            null
        } else {
            value
        }
        activity.viewModel.updateEnabled(activity.filterParams)
    }
}
