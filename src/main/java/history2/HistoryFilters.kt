/*
 * Builds the selectable options for history list filters and turns a selection back into a filter
 * value and a display label. buildFilterOptions picks a fixed option set by filter key, each
 * option pairing a value with a localized label in key, then marks the options named in a
 * comma-separated selection. joinSelectedValues and joinSelectedLabels then read the selected
 * flags back: the first returns the comma-joined values, or one combined all value, and the second
 * returns the labels joined with a comma and a space.
 */
package history2

import android.content.Context
import app.model2.SelectOption
import id.co.alrozo.usstock_history.R

class HistoryFilters {
    /**
     * Preselection compares each trimmed entry of selectedValues with the option key, which holds
     * the localized label text, not with value. Matching is exact and case-sensitive.
     */
    fun buildFilterOptions(context: Context, selectedValues: String?, filterKey: String): ArrayList<SelectOption> {
        val options = arrayListOf<SelectOption>()
        when (filterKey) {
            "conversion_status" -> {
                options.add(
                    SelectOption(
                        value = "SUCCESS",
                        key = context.resources.getString(R.string.history_filter_status_success)
                    )
                )
                options.add(
                    SelectOption(
                        value = "PENDING",
                        key = context.resources.getString(R.string.history_filter_status_pending)
                    )
                )
                options.add(
                    SelectOption(
                        value = "FAILED",
                        key = context.resources.getString(R.string.history_filter_status_failed)
                    )
                )
                // The combined value lists all three statuses, so this one option asks for every
                // status in a single filter value.
                options.add(
                    SelectOption(
                        value = "PENDING,SUCCESS,FAILED",
                        key = context.resources.getString(R.string.history_filter_status_all)
                    )
                )
            }
            "transaction_type" -> {
                options.add(
                    SelectOption(
                        value = "buy",
                        key = context.resources.getString(R.string.history_filter_transaction_type_buy)
                    )
                )
                options.add(
                    SelectOption(
                        value = "sell",
                        key = context.resources.getString(R.string.history_filter_transaction_type_sell)
                    )
                )
                options.add(
                    SelectOption(
                        value = "buy,sell",
                        key = context.resources.getString(R.string.history_filter_transaction_type_all)
                    )
                )
            }
            "nta_type" -> {
                options.add(
                    SelectOption(
                        value = "dividen",
                        key = context.resources.getString(R.string.history_filter_nta_dividen)
                    )
                )
                options.add(
                    SelectOption(
                        value = "split",
                        key = context.resources.getString(R.string.history_filter_nta_split)
                    )
                )
                options.add(
                    SelectOption(
                        value = "spin",
                        key = context.resources.getString(R.string.history_filter_nta_spin)
                    )
                )
                options.add(
                    SelectOption(
                        value = "merger",
                        key = context.resources.getString(R.string.history_filter_nta_merger)
                    )
                )
                options.add(
                    SelectOption(
                        value = "memopost",
                        key = context.resources.getString(R.string.history_filter_nta_memopost)
                    )
                )
                options.add(
                    SelectOption(
                        value = "deposit_withdraw",
                        key = context.resources.getString(R.string.history_filter_nta_depo_and_wd)
                    )
                )
                // This value also holds semua-transaksi, which no single option carries, so it is
                // more than a join of the six values above.
                options.add(
                    SelectOption(
                        value = "dividen,split,spin,merger,memopost,deposit_withdraw,semua-transaksi",
                        key = context.resources.getString(R.string.history_filter_status_all)
                    )
                )
            }
            // any other key shows the conversion type options
            else -> {
                // An unrecognized filterKey therefore never yields an empty list.
                options.add(
                    SelectOption(
                        value = "idrusd",
                        key = context.resources.getString(R.string.history_filter_conversion_type_idrusd)
                    )
                )
                options.add(
                    SelectOption(
                        value = "usdidr",
                        key = context.resources.getString(R.string.history_filter_conversion_type_usdidr)
                    )
                )
                options.add(
                    SelectOption(
                        value = "idrusd,usdidr",
                        key = context.resources.getString(R.string.history_filter_conversion_type_all)
                    )
                )
            }
        }
        // A null selection leaves every option unselected. An empty string splits into one empty
        // entry, which matches only an option whose label is empty. Example: "Buy, Sell" trims to
        // "Buy" and "Sell", and each option whose key equals one of them is selected.
        if (selectedValues != null) {
            val selectedArray = selectedValues.split(",")
            selectedArray.forEach { selectedValue ->
                options.forEach {
                    if (it.key == selectedValue.trim()) {
                        // Flags are only ever set here, never cleared.
                        it.selected = true
                    }
                }
            }
        }
        return options
    }

    /**
     * Joins the values of selected options in first-seen order. The LinkedHashSet drops
     * duplicates, and null values are skipped. Example: selected buy and sell options give
     * "buy,sell". If a selected option holds one of the combined all values, that value is
     * returned as soon as it is reached, and any other selections are ignored.
     */
    fun joinSelectedValues(selectedOptions: List<SelectOption>): String {
        var result = ""
        val tempResults: LinkedHashSet<String> = linkedSetOf()
        selectedOptions.forEach {
            if (it.selected) {
                when (it.value) {
                    "idrusd,usdidr",
                    "PENDING,SUCCESS,FAILED",
                    "buy,sell",
                    "dividen,split,spin,merger,memopost,deposit_withdraw,semua-transaksi" -> {
                        // Because forEach is inline, this returns from joinSelectedValues itself,
                        // not just from the lambda.
                        return it.value.orEmpty()
                    }
                    else -> {
                        it.value?.let { value -> tempResults.add(value) }
                    }
                }
            }
        }

        tempResults.forEach {
            result += "$it,"
        }
        // Removes the trailing comma. With nothing collected the result stays empty.
        if (result.isNotEmpty()) {
            result = result.substring(0, result.length - 1)
        }

        return result
    }

    /**
     * Joins selected labels in list order without removing duplicates, and returns null rather
     * than an empty string when nothing is selected.
     */
    fun joinSelectedLabels(selectedOptions: List<SelectOption>): String? {
        var result = ""
        selectedOptions.forEach {
            if (it.selected) {
                result += "${it.key}, "
            }
        }
        if (result.isNotEmpty()) {
            // Cuts the final comma and space, two characters.
            return result.substring(0, result.length - 2)
        }
        return null
    }
}
