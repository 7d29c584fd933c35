/*
 * Reports each change of the PIN text to the view's listener and resets the outline colour while
 * the code is still incomplete.
 */
package app.authinput

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import id.co.alrozo.R

class AuthTextWatcher(private val authView: AuthBoxView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // More than one character at once means pasted text; the clipboard gets cleared
            if (count > 1) {
                authView.clip()
            }
    }

    override fun afterTextChanged(s: Editable?) {
        // Completion is an exact length match: with maxLength 6, "12345" reports false and
        // "123456" reports true.
        authView.listener?.onResult(s.toString(), s.toString().length == authView.maxLength)
        // Shorter input undoes the red line set by setFailedView.
        if (s.toString().length < authView.maxLength) {
            authView.binding.pinView.setLineColor(
                ContextCompat.getColorStateList(
                    authView.context,
                    R.color.authbox_component_outline
                )
            )
        }
    }
}
