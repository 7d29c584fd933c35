/*
 * Click handler for the submit action. It logs an attempt event, then submits the email change
 * through the activity.
 */
package changeemail

import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity
import kotlin.jvm.internal.Lambda

class ChangeEmailSubmitLambda(
    private val activity: ChangeEmailActivity
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.trackEvent("ma_change_data_attempt", "")
        with(ChangeEmailActivity) { activity.submitChange() }
    }
}
