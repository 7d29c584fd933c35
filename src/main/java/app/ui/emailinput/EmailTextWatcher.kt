/*
 * On each edit of the email field, refreshes the suggestions, toggles the clear icon and sets the
 * error state from an email pattern.
 */
package app.ui.emailinput

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import id.co.alrozo.core.core_common.shared_component.edittext.EmailAutoCompleteEditText

class EmailTextWatcher(
    private val text: EmailAutoCompleteEditText
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
    override fun afterTextChanged(p0: Editable?) = Unit

    override fun onTextChanged(input: CharSequence?, start: Int, before: Int, count: Int) {
        input?.let {
            EmailAutoCompleteEditText.applySuggestions(text, it.toString())
            // Clear icon is shown only while there is text
            val clearIcon = text.binding.ivClear
            // The listener is set again on each change; clearing the text fires this watcher
            // again, which hides the icon.
            clearIcon.setOnClickListener { text.binding.actEmail.setText("") }
            clearIcon.visibility = if (it.length > 0) View.VISIBLE else View.GONE
        }

        // An empty field is not reported as an error
        val isValid = input.isNullOrEmpty() ||
            Regex("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
                .matches(input.trim())

        text.setErrorState(null, isValid)
    }
}
