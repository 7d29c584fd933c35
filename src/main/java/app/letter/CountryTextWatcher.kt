/*
 * After every edit, builds a new CountryFilter from the adapter and filters by the current text. A
 * null Editable becomes the string "null" through toString. The other two callbacks do nothing.
 */
package app.letter

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity

internal class CountryTextWatcher(val activity: CountryActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        activity.adapter.CountryFilter().filter(editable.toString())
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
