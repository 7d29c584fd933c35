/*
 * Click handler that hands off to the activity's permission check before the camera opens.
 */
package app.kyc3

import android.view.View
import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity

class ConfirmSubmitAction(val activity: ConfirmDataActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.checkPermissionsAndOpenCamera()
    }
}
