/*
 * Wraps a ChangePhoneNumberActivity in a no-argument function that finishes that activity when
 * invoked.
 */
package app.changedata

import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

internal class FinishActivityAction(private val activity: ChangePhoneNumberActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
