/*
 * Text watcher for the search field. It stores the trimmed query as the activity keyword and
 * either restores the full adapter list or filters it. Only onTextChanged acts.
 */
package app.velrozo

import android.text.Editable
import android.text.TextWatcher

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity

import app.recycler.BradaRoAdapter

import okhttp3.internal.toImmutableList

class AlarmSearchWatcher(private val activity: BradaRoListActivity) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val activity = activity
        // Trimming means input made only of spaces counts as empty and restores the full list.
        activity.keyword = sequence.toString().trim()
        if (activity.keyword.isEmpty()) {
            // Rebuilds allItems from activity.items before resubmitting, so later filters start
            // from the full list.
            val items = activity.items.toImmutableList()
            activity._adapter.allItems.clear()
            activity._adapter.allItems.addAll(items)
            activity._adapter.submitList(activity.items.toImmutableList())
        } else {
            // A new filter object is created on each keystroke, and the filter runs on the keyword
            // stored just above.
            activity._adapter.BradaRoFilter().filter(activity.keyword)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
