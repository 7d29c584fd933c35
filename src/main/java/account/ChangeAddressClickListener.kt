/*
 * Decides what a tap on the change-address entry of MyProfileActivity does. A pending status is
 * checked first and shows the support dialog naming the address screen. Otherwise canEditProfile
 * true opens that screen by class name and false shows the pending popup. A null userInfo or flag
 * matches neither test, so nothing happens.
 */
package account

import android.content.Intent
import android.view.View
import android.widget.Toast

import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity

class ChangeAddressClickListener(
    private val activity: MyProfileActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.isPendingStatus()) {
            activity.showSupportDialog(
                "id.co.alrozo.ui.main.account.profile.change_address.ChangeAddressActiviy"
            )
        } else if (activity.userInfo?.canEditProfile == true) {
            activity.context?.let { context ->
                try {
                    val intent = Intent().apply {
                        setClassName(
                            context.packageName,
                            "id.co.alrozo.ui.main.account.profile.change_address.ChangeAddressActiviy"
                        )
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Starting an activity by a class name the package doesn't declare throws, so
                    // the user sees this toast instead of a new screen.
                    Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
                }
            }
        } else if (activity.userInfo?.canEditProfile == false) {
            activity.showPendingPopup()
        }
    }
}
