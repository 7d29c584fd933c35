/*
 * Click handler that closes the confirm-data screen and reports RESULT_OK (-1) to the caller that
 * launched it.
 */
package app.kyc3

import android.view.View
import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity

class ConfirmCloseAction(val activity: ConfirmDataActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.setResult(-1)
        activity.finish()
    }
}
