/*
 * Opens a bottom-anchored ActionDialog explaining personal information, filled from two account
 * string resources.
 */
package account

import android.view.Gravity
import android.view.View

import app.dialog.ActionDialog

import dialogmodel.DescriptionItem
import dialogmodel.DialogModel

import id.co.alrozo.account.R as accountRes
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity

class PersonalInfoClickListener(
    private val activity: MyProfileActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Both lookups use !!, so a null activity.context throws a NullPointerException before any
        // dialog is built.
        val title = activity.context!!.getString(accountRes.string.my_profile_personal_information)
        val description = activity.context!!.getString(accountRes.string.my_profile_personal_information_desc)

        val dialogModel = DialogModel(
            dialogType = 3,
            toolbarType = 1,
            title = title,
            description = DescriptionItem(
                text = description,
                alignment = 3
            )
        )

        // Bottom-anchored dialog without action items
        val dialog = ActionDialog()
        dialog.dialogModel = dialogModel
        dialog.gravity = Gravity.BOTTOM
        // An empty onClose and null actions leave the dialog with nothing to run when it closes,
        // apart from dismissing itself.
        dialog.onClose = {}
        dialog.actions = null
        // The supportFragmentManager call requires the activity to be in a state where fragment
        // transactions are allowed.
        dialog.show(activity.supportFragmentManager, "")
    }
}
