/*
 * Turns a tap into a clipboard copy, building a new CopyUsernameAction on each click and handing
 * it to the activity's runIfAlive.
 */
package account

import android.view.View

import app.util.runIfAlive

import id.co.alrozo.account.databinding.ActivityMyProfileBinding

import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity

class CopyUsernameClickListener(
    private val activity: MyProfileActivity,
    private val binding: ActivityMyProfileBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.runIfAlive(CopyUsernameAction(activity, binding))
    }
}
