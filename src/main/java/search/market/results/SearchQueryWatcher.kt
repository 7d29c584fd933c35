/*
 * Keeps the search field's icons and buttons in step with its text and forwards the text to two
 * throttled callbacks. Empty text shows the mic button, hides clear and progress, and clears the
 * activity's pending flag. Any other text shows the close icon and clear button, sets the flag and
 * passes the text to onQueryChanged. afterTextChanged then sends the same non-empty text to
 * onQueryEntered, so one edit reaches both callbacks.
 */
package search.market.results

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.util.ThrottleLatestCallback
import binding.SearchFieldBinding
import id.co.alrozo.R
import id.co.alrozo.feature.search.pro.ui.SearchActivityPro

class SearchQueryWatcher(
    private val activity: SearchActivityPro,
    private val binding: SearchFieldBinding,
    private val onQueryChanged: ThrottleLatestCallback,
    private val onQueryEntered: ThrottleLatestCallback
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null s takes the else branch, where s.toString() passes the text "null" as the query.
        activity.isSearchPending = if (s != null && s.isEmpty()) {
            binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_search_grey, 0, 0, 0
            )
            activity.binding.micButton.visibility = View.VISIBLE
            activity.binding.clearButton.visibility = View.GONE
            activity.binding.progressView.visibility = View.GONE
            false
        } else {
            binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_search_grey,
                0,
                R.drawable.ic_close_white,
                0
            )
            activity.binding.micButton.visibility = View.GONE
            activity.binding.clearButton.visibility = View.VISIBLE
            activity.binding.progressView.visibility = View.GONE
            onQueryChanged.invoke(s.toString())
            true
        }
    }

    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            onQueryEntered.invoke(s.toString())
        }
    }
}
