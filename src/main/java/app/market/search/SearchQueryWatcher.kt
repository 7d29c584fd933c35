/*
 * Switches the search screen between its idle view and its results view as the query text changes.
 * Empty text restores the default layout and the plain search icon, shows history only when there
 * is some, and clears isReady. Non-empty text shows the results layout with a clear icon, passes
 * the text to onNonEmptyText and sets isReady. After each edit, non-empty text is also passed to
 * onTextEntered.
 */
package app.market.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.util.ThrottleLatestCallback
import id.co.alrozo.R
import id.co.alrozo.feature.search.lite.ui.SearchActivityLite
import databinding.SearchBarBinding

class SearchQueryWatcher(
    private val activity: SearchActivityLite,
    private val binding: SearchBarBinding,
    private val onNonEmptyText: ThrottleLatestCallback,
    private val onTextEntered: ThrottleLatestCallback,
) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().isNotEmpty()) {
            onTextEntered(s.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // Only a non-null empty text takes this branch; a null sequence falls through to the
        // non-empty branch.
        if (s?.length == 0) {
            binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_search_grey,
                0,
                0,
                0
            )
            activity.binding.defaultLayout.visibility = View.VISIBLE
            activity.binding.resultLayout.visibility = View.GONE
            activity.binding.emptyLayout.visibility = View.GONE
            // The history section appears only when historyList is non-null and has at least one
            // entry.
            binding.historyLayout.visibility =
                if (!activity.historyList.isNullOrEmpty()) View.VISIBLE else View.GONE
            activity.isReady = false
        } else {
            binding.searchInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_search_grey,
                0,
                R.drawable.ic_close_white,
                0
            ) // Drawable di sebelah kanan
            activity.binding.defaultLayout.visibility = View.GONE
            activity.binding.resultLayout.visibility = View.VISIBLE
            activity.binding.emptyLayout.visibility = View.GONE
            binding.historyLayout.visibility = View.GONE
            onNonEmptyText(s.toString())
            activity.isReady = true

        }
    }
}
