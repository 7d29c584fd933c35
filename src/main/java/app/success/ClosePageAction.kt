/*
 * A function-typed view handler that finishes the held success activity, whichever view is passed
 * in.
 */
package app.success

import android.view.View
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.success_change_data.SuccessChangeDataActivity

class ClosePageAction(
    private val activity: SuccessChangeDataActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.finish()
    }
}
