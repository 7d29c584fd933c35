package search.market.results

import android.view.View
import database2.PrefsHelper
import id.co.alrozo.feature.search.pro.ui.SearchActivityPro

/**
 * The pro search's "delete history" tap: the stored search history
 * (SHARED_PREF_KEY_SEARCH_HISTORY in the cache_data store, written by app.util3.SearchHistoryCache)
 * is removed, the history chips are emptied and the history section is hidden.
 */
object SearchHistoryClearAction {
    @JvmStatic
    fun clear(activity: SearchActivityPro) {
        try {
            PrefsHelper.SharedPrefsCache().remove(
                activity,
                "SHARED_PREF_KEY_SEARCH_HISTORY",
                null,
                "cache_data",
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.searchHistoryAdapter.submitList(emptyList())
        activity.binding.clHistory.visibility = View.GONE
    }
}
