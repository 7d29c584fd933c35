/*
 * Close action for the success activity: it returns RESULT_OK with KEY_IS_REFRESH set to true to
 * its launcher and then finishes.
 */
package app.dca.setup

import android.app.Activity
import android.content.Intent
import android.view.View
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.DcaSuccessActivity

class DcaSuccessActivityCloseAction(private val activity: DcaSuccessActivity) : (View) -> Unit {
    override fun invoke(view: View) = with(activity) {
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("KEY_IS_REFRESH", true) })
        finish()
    }
}
