/*
 * Handles a tap on the change-phone entry with the same pending, editable and non-editable
 * branches as the other profile listeners. It starts the screen through the startActivity
 * extension from app.navigation2, passing a class name and an extras map.
 */
package account

import android.view.View

import app.navigation2.startActivity

import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity

class ChangePhoneClickListener(
    private val activity: MyProfileActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.isPendingStatus()) {
            activity.showSupportDialog(
                "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity"
            )
        } else if (activity.userInfo?.canEditProfile == true) {
            activity.context?.let {
                // The map sends CHANGE_DATA with the value CHANGE_DATA_LIVENESS. No try/catch
                // surrounds this call, so a missing screen is handled, if at all, by the
                // extension.
                it.startActivity(
                    "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity",
                    mapOf("CHANGE_DATA" to "CHANGE_DATA_LIVENESS")
                )
            }
        } else if (activity.userInfo?.canEditProfile == false) {
            activity.showPendingPopup()
        }
    }
}
