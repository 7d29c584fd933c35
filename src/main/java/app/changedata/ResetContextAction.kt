/*
 * A no-argument function bound to a ChangePhoneNumberActivity that refreshes the general data
 * through GeneralUseCase with that activity when invoked.
 */
package app.changedata

import app.feature.GeneralUseCase
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity

internal class ResetContextAction(private val activity: ChangePhoneNumberActivity) : () -> Unit {

    override fun invoke() {
        activity.viewModel
        GeneralUseCase.refreshGeneralData(activity)
    }
}
