/*
 * Click handler that shows a QA dialog through a DialogHelper built on the activity's context,
 * with a LoginPasswordListener for the activity.
 */
package app.auth3

import android.view.View
import app.dialog3.DialogHelper
import id.co.alrozo.feature.auth.ui.login.LoginActivity

internal class SmartLockClickListener(
    private val activity: LoginActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        DialogHelper(activity.context).showQaDialog(
            activity.context,
            LoginPasswordListener(activity)
        )
    }
}
