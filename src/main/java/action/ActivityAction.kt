package action

import android.app.Activity
import android.content.Intent
import app.network.ActionCallback

/**
 * The session-timeout dialog's login button as ForceLogoutHandler builds it for an activity: after
 * the forced logout, on-boarding starts as the root of a new task, as the other session-timeout
 * dialogs' buttons do (OnboardingNavigator). [kind] is the number the caller passes.
 */
class ActivityAction(private val activity: Activity, val kind: Int) : ActionCallback {
    override fun onAction() {
        val intent = Intent()
        intent.setClassName(activity.packageName, "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
