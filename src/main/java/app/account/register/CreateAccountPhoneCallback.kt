package app.account.register

import android.content.Intent
import app.listeners.ValueListener
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/** The sign-up success dialog's button: back to the sign-in screen, closing the sign-up form. */
class CreateAccountPhoneCallback(private val activity: CreateAccountActivity) : ValueListener {
    override fun onValue(value: Any?) {
        NavigationHelper.startActivityWithFlags(
            activity,
            "id.co.alrozo.feature.auth.ui.login.LoginActivity",
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
        activity.finish()
    }
}
