/*
 * Turns the selected status options into two strings on the screen's filterInfo. The values are
 * joined with a comma and a space to make the display name, and the labels are joined with commas
 * to make the API parameter. Afterwards the callback refreshes whether Apply is enabled.
 */
package quickbuy.filter

import id.co.alrozo.feature.quick_buy.ui.history.filter.FilterQuickBuyActivity
import quickbuy2.OptionItem

class FilterQuickBuyApplyCallback(private val activity: FilterQuickBuyActivity) :
    (List<OptionItem>) -> Unit {
    override fun invoke(option: List<OptionItem>) {
        activity.filterInfo?.apply {
            var statusDisplayName: String

            activity.filterModel

            // Update status display name
            statusDisplayName = ""
            option
                .filter { it.selected }
                .forEach { item ->
                    statusDisplayName += "${item.value}, "
                }
            // Trims the trailing ", " left by the loop, so selected values A and B turn "A, B, "
            // into "A, B". With nothing selected the name becomes null, which makes
            // updateApplyEnabled disable Apply.
            this.statusDisplayName = if (statusDisplayName.isNotEmpty()) {
                statusDisplayName.substring(
                    0,
                    statusDisplayName.length - 2
                )
            } else {
                null
            }
        }

        // Update status type param API
        activity.filterInfo?.apply {
            var statusTypeParamApi: String
            activity.filterModel
            statusTypeParamApi =
                ""
            // The combined status replaces every other selected status
            val combinedStatus = option.firstOrNull {
                // If this combined option is selected, its label alone becomes the parameter, even
                // when other options are selected too.
                it.selected && it.label == "success,expired,failed"
            }
            if (combinedStatus != null) {
                statusTypeParamApi = combinedStatus.label ?: ""
            } else {
                // Labels shared by several options are sent once, so labels a, a and b give "a,b"
                // after the trailing comma is trimmed below.
                option
                    .filter { it.selected }
                    .map { it.label }
                    .distinct() // Hilangkan label duplicate
                    .forEach { label ->
                        statusTypeParamApi += "$label,"
                    }
                if (statusTypeParamApi.isNotEmpty()) {
                    statusTypeParamApi =
                        statusTypeParamApi.substring(0, statusTypeParamApi.length - 1)
                }
            }

            this.statusTypeParamApi = statusTypeParamApi
        }

        // Runs even when filterInfo is null, and in that case Apply ends up disabled.
        activity.viewModel.updateApplyEnabled(activity.filterInfo)
    }
}
