package id.co.alrozo.feature.fund.history.ui.order.order_history.list

import android.app.Activity
import android.content.Intent
import app.history4.FilterInfo
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity

/** The kind of history list a filter screen is opened for. */
enum class CoinManagerType { Trade }

/**
 * The order history's filter screen: the history filter (FilterHistoryActivity), which takes the
 * current [FilterInfo] under KEY_FILTER_INFO and returns the chosen one under the same key. It
 * shows the same choices for every kind of list and caller, so [type] and [source] only name them.
 */
object FilterActivity {
    @JvmStatic
    fun getIntent(activity: Activity, type: CoinManagerType, filterInfo: FilterInfo, source: String): Intent =
        FilterHistoryActivity.IntentBuilder.buildIntent(activity, filterInfo)
}
