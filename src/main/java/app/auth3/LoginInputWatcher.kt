/*
 * Text watcher for the login activity that, after each edit, stores the trimmed text as the view
 * model's email field and revalidates the inputs.
 */
package app.auth3

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.auth.ui.login.LoginActivity

internal class LoginInputWatcher(private val activity: LoginActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
        val vm = activity.viewModel
        val input = editable.toString().trim()

        vm.updateFields(emailField = input)
        // Runs after updateFields so the validation sees the new value.
        vm.validateInputs()
    }
}
