/*
 * Filters the province list as the user types. After each edit, the adapter's shown items are
 * replaced by the filteredItems entries whose name contains the typed text, ignoring case, and the
 * list is redrawn.
 */
package province.ui

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.core.core_common.shared_activity.province.ProvinceActivity
import java.util.Locale

class ProvinceSearchWatcher(private val activity: ProvinceActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Typing before the activity has an adapter changes nothing.
        val adapter = activity.adapter ?: return

        adapter.items.apply {
            clear()
            addAll(
                adapter.filteredItems.filter {
                    // Entries without a name never match. An empty query matches every named
                    // entry.
                    it.name?.lowercase(Locale.getDefault())?.let { name ->
                        name.contains(s.toString().lowercase(Locale.getDefault()), false)
                    } == true
                }.toMutableList()
            )
        }

        adapter.notifyDataSetChanged()
    }
}
