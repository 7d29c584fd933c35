/*
 * Opens the forgot-password screen by its class name. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
 * existing instance forward instead of stacking a new one, and FLAG_ACTIVITY_NO_ANIMATION skips
 * the transition.
 */
package app.pin

import android.content.Intent
import android.view.View
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.auth.ui.forgotpin.ForgotPINActivity

/**
 * Click listener for forgot password button.
 */
class ForgotPasswordClickListener(private val activity: ForgotPINActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        NavigationHelper.startActivityWithFlags(
            activity,
            "id.co.alrozo.ui.main.account.forgotpassword.ForgotPasswordActivity",
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION,
            null
        )
    }
}
