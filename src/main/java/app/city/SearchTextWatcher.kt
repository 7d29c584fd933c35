/*
 * Filters the activity's adapter as search text changes. Only afterTextChanged does any work, and
 * nothing happens until an adapter has been set on the activity.
 */
package app.city

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.core.core_common.shared_activity.city.CityActivity
import java.util.Locale

class SearchTextWatcher(private val activity: CityActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        val adapter = activity.adapter
        if (adapter != null) {
            val query = s.toString()
            adapter.cities.clear()
            // This is a case-insensitive substring match in the default locale: the query "ban"
            // keeps "Bandung". Entries with a null name are dropped, and an empty query keeps
            // every named entry.
            val filteredList = adapter.filteredCities.filter {
                it.name?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault()), false) == true
            }

            adapter.cities.addAll(filteredList)
            adapter.notifyDataSetChanged()
        }
    }
}
