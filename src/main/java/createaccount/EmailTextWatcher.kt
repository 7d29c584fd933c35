package createaccount

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * The email field's watcher: the typed email is kept on the activity (the pre-register event
 * sends it as the user id) and goes to the form and its handler, like the referral and username
 * watchers.
 */
class EmailTextWatcher(private val activity: CreateAccountActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        activity.email = s?.toString().orEmpty()
        activity.viewModel.updateForm(email = activity.email)
        activity.viewModel.handler.setEmail(activity.email)
    }
}
