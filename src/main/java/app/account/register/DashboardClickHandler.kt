package app.account.register

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity

/**
 * The register screen's "create account" button: opens the email sign-up form, handing on the
 * extras the register screen was opened with (a referral link's KEY_NAVIGATION among them).
 */
class DashboardClickHandler(private val activity: RegisterDashboardActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(activity, CreateAccountActivity::class.java)
        activity.intent?.extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }
}
