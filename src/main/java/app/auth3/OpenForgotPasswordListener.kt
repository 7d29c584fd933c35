/*
 * Click handler that starts the forgot-password activity by its class name through
 * NavigationHelper, with no navigation map.
 */
package app.auth3

import android.content.Intent
import android.view.View
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.auth.ui.login.LoginActivity

internal class OpenForgotPasswordListener(private val activity: LoginActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // REORDER_TO_FRONT brings an existing instance of that activity forward instead of
        // stacking a new one, and NO_ANIMATION skips the transition animation.
        NavigationHelper.startActivityWithFlags(
            context = activity,
            fullClassName = "id.co.alrozo.ui.main.account.forgotpassword.ForgotPasswordActivity",
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION,
            navigationMap = null
        )
    }
}
