/*
 * Routes a tap on the change-email entry of MyProfileActivity in the same three-way order as the
 * other profile listeners: pending status shows the support dialog, an editable profile opens
 * ChangeEmailActivity through an explicit class-name intent, and a non-editable one shows the
 * pending popup.
 */
package account

import android.content.Intent
import android.view.View
import android.widget.Toast

import id.co.alrozo.R
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity

class ChangeEmailClickListener(
    private val activity: MyProfileActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.isPendingStatus()) {
            activity.showSupportDialog(
                "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity"
            )
        } else if (activity.userInfo?.canEditProfile == true) {
            // With a null activity.context the edit branch starts nothing and shows no toast.
            activity.context?.let { context ->
                try {
                    val intent = Intent().apply {
                        setClassName(
                            context.packageName,
                            "id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity"
                        )
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // Any failure from startActivity, such as the named class being absent, ends
                    // here rather than crashing the tap.
                    Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
                }
            }
        } else if (activity.userInfo?.canEditProfile == false) {
            activity.showPendingPopup()
        }
    }
}
