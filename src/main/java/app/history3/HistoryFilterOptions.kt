/*
 * Builds the selectable filter options for a history feature and turns the user's choices back
 * into strings. createFilterOptions picks a fixed set by feature name, each ending with a combined
 * option whose value joins the others with commas. It then marks as selected every option whose
 * value matches a piece of a comma-separated default. joinSelectedLabels and joinSelectedValues
 * read the selected flags back: the first joins values with comma-space, and the second joins
 * labels with commas, or returns a combined string at once. getDefaultAssetFilterInfo supplies the
 * reset state.
 */
package app.history3

import android.content.Context
import app.history4.FilterInfo
import app.history4.LabeledOption
import id.co.alrozo.history.R

class HistoryFilterOptions {

    /**
     * A null or unknown feature falls to the else set: success, waiting, and the combined
     * "success,pending" option.
     */
    fun createFilterOptions(context: Context, defaultValue: String?, feature: String?): ArrayList<LabeledOption> {
        val listOptions = ArrayList<LabeledOption>()
        when(feature) {
            "withdraw" -> {
                val optionSuccess = context.resources.getString(R.string.history_status_success)
                listOptions.add(LabeledOption("success", optionSuccess))
                val optionInProcess = context.resources.getString(R.string.history_status_in_process)
                listOptions.add(LabeledOption("pending", optionInProcess))
                val optionFailed = context.resources.getString(R.string.history_status_failed)
                listOptions.add(LabeledOption("failed", optionFailed))
                val optionAll = context.resources.getString(R.string.history_status_all)
                listOptions.add(LabeledOption("success,pending,failed", optionAll))
            }
            "order" -> {
                // Order labels are fixed English text rather than string resources.
                listOptions.add(LabeledOption("limit", "Limit Order"))
                listOptions.add(LabeledOption("stop_limit", "Stop Limit Order"))
                listOptions.add(LabeledOption("limit,stop_limit", "All Method"))
            }
            "trade" -> {
                val optionSuccess = context.resources.getString(R.string.history_trade_buy)
                listOptions.add(LabeledOption("buy", optionSuccess))
                val optionInProcess = context.resources.getString(R.string.history_trade_sell)
                listOptions.add(LabeledOption("sell", optionInProcess))
                val optionAll = context.resources.getString(R.string.history_trade_all)
                listOptions.add(LabeledOption("buy,sell", optionAll))
            }
            else -> {
                val optionSuccess = context.resources.getString(R.string.history_status_success)
                listOptions.add(LabeledOption("success", optionSuccess))
                val optionInProcess = context.resources.getString(R.string.history_status_waiting)
                listOptions.add(LabeledOption("pending", optionInProcess))
                val optionAll = context.resources.getString(R.string.history_status_all)
                listOptions.add(LabeledOption("success,pending", optionAll))
            }
        }
        defaultValue?.let {
            // A default can never select a combined option, because the split breaks it apart on
            // its commas. Example: feature "trade" with default "buy, sell" splits into "buy" and
            // " sell", which trims to "sell". The buy and sell options get selected, but
            // "buy,sell" does not.
            for (s in it.split(",")) {
                listOptions.filter {
                    it.value == s.trim()
                }.forEach {
                    it.selected = true
                }
            }
        }
        return listOptions
    }


    /**
     * Example: selected options with values pending and failed build "pending, failed, ", and
     * cutting the last two characters gives "pending, failed". With no selection the result is
     * null, not an empty string.
     */
    fun joinSelectedLabels(options: List<LabeledOption>): String? {
        var label = ""

        options.filter { it.selected }
            .forEach {
                label += "${it.value}, "
            }

        if (label.isNotEmpty()) {
            return label.substring(0, label.length - 2)
        } else {
            return null
        }
    }

    /**
     * This compares and joins labels, not values. If any selected label equals one of the four
     * combined strings, the return inside the inline forEach leaves the function with that string
     * at once. Otherwise the LinkedHashSet drops repeated labels while keeping first-seen order,
     * so selected labels A, B, A give "A,B". No selection gives an empty string.
     */
    fun joinSelectedValues(options: List<LabeledOption>): String {
        val value = LinkedHashSet<String>()
        options
            .filter { it.selected }
            .forEach {
                when(it.label) {
                    "success,pending" -> return it.label
                    "success,pending,failed" -> return it.label
                    "buy,sell" -> return it.label
                    "limit,stop_limit" -> return it.label
                    else -> {
                        value.add(it.label)
                    }
                }
            }

        var test = ""
        value.forEach {
            test += "$it,"
        }

        val v = if (test.isNotEmpty()) {
            test.substring(0, test.length-1)
        } else {
            test
        }

        return v
    }

    /**
     * The order-history filter as the order list starts with it (BTC, no dates or methods), which
     * the filter screen's Reset restores.
     */
    fun getDefaultAssetFilterInfo(context: Context): FilterInfo =
        FilterInfo(assetDisplayName = "btc".uppercase(), assetParamApi = "btc")
}
