package app.auth3

import android.content.Intent
import android.view.View
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.auth.ui.login.LoginActivity

internal class OpenForgotPasswordListener(private val activity: LoginActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // REORDER_TO_FRONT reuses an open instance, and NO_ANIMATION suppresses the transition.
        NavigationHelper.startActivityWithFlags(
            composerContext = activity,
            compose = "id.co.alrozo.ui.main.account.forgotpassword.ForgotPasswordActivity",
            flag = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION,
            bundle = null
        )
    }
}
