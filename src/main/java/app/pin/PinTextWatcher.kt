/*
 * Copies the text of the PIN field into the view model's mutableMessage after every change; the
 * other two callbacks do nothing.
 */
package app.pin

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity

/**
 * Text watcher for PIN input.
 */
class PinTextWatcher(private val activity: ForgotPINActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is stored as the string "null".
        activity.viewModel.mutableMessage.value = s.toString()
    }
}
