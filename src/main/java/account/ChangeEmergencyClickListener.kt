/*
 * Handles a tap on the emergency-number entry of MyProfileActivity. The pending check runs before
 * the canEditProfile check, so a pending user always gets the support dialog whatever the flag
 * says. Editable profiles launch ChangeEmergencyNumberActivity by its class name, and non-editable
 * ones get the pending popup.
 */
package account

import android.content.Intent
import android.view.View
import android.widget.Toast

import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity

class ChangeEmergencyClickListener(
    private val activity: MyProfileActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.isPendingStatus()) {
            activity.showSupportDialog(
                "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity"
            )
        } else if (activity.userInfo?.canEditProfile == true) {
            // The launch is built from the context's own package name, so the class must live in
            // this app.
            activity.context?.let { context ->
                try {
                    val intent = Intent().apply {
                        setClassName(
                            context.packageName,
                            "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_emergency_number.ChangeEmergencyNumberActivity"
                        )
                    }
                    context.startActivity(intent)
                }catch (e: Exception){
                    // A launch failure shows page_not_found and leaves the user on the profile
                    // screen.
                    Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
                }
            }
        } else if(activity.userInfo?.canEditProfile == false) {
            activity.showPendingPopup()
        }
    }
}
