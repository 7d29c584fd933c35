/*
 * Applies a currency-type selection to the activity's filter params, then recomputes whether the
 * apply button is enabled.
 */
package melraro

import id.co.alrozo.usstock.history.ui.history_conversion.filter.FilterConversionActivity
import kotlin.Unit
import app.model2.SelectOption

class CurrencyFilterSelector(private val activity: FilterConversionActivity) : (List<SelectOption>) -> Unit {

    override fun invoke(selected: List<SelectOption>) {
        // If filterParams is null, both assignments are skipped, and updateEnabled then receives
        // null and yields false.
        activity.filterParams?.typeDisplayName = activity.filterHelper.joinSelectedLabels(selected)
        val value = activity.filterHelper.joinSelectedValues(selected)
        // Selecting both currency directions means no type filter is sent
        activity.filterParams?.typeParamApi = if (value == "idrusd,usdidr") {
            null
        } else {
            value
        }
        activity.viewModel.updateEnabled(activity.filterParams)
    }
}
