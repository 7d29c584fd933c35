package androidx.camera.lifecycle

import android.content.Context
import android.content.Intent
import app.network.ActionCallback

/**
 * The session-timeout dialog's OK button as ForceLogoutHandler builds it for any context: after the
 * forced logout, on-boarding starts as the root of a new task (NEW_TASK also allows a context that
 * is not an activity), as OnboardingNavigator does.
 */
class b_2(private val context: Context) : ActionCallback {
    override fun onAction() {
        val intent = Intent()
        intent.setClassName(context.packageName, "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }
}
