/*
 * Filters the screen's stored method items as the search text changes and shows the matches;
 * submitting the query adds nothing.
 */
package app.feature.withdraw

import android.widget.SearchView
import id.co.alrozo.feature.fund.wd.idr.ui.method_item.WithdrawMethodItemActivity
import java.util.Locale

class MethodSearchListener(private val activity: WithdrawMethodItemActivity) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(text: String?): Boolean = false

    override fun onQueryTextChange(query: String?): Boolean {
        query?.let {
            // Case-insensitive substring match on the title, so "bc" keeps "ABC Bank"; with no
            // stored items null is submitted.
            val methodItems = if (activity.items == null) null else
                activity.items?.let { methodItems ->
                    methodItems.filter { item ->
                        item.title.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                    }
                }
            activity.adapter.submitList(methodItems)
            WithdrawMethodItemActivity.updateEmptyState(activity, methodItems)
        }
        // False leaves the SearchView's own handling in place.
        return false
    }
}
