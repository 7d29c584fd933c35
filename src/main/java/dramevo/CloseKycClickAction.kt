/*
 * Closing the KYC intro first notifies the launcher's shared dismiss listener, if one is set, and
 * then finishes the activity.
 */
package dramevo

import android.view.View
import app.launcher.CoroutineLauncher
import id.co.alrozo.feature.kyc.ui.intro.DrameVoActivity

class CloseKycClickAction(val activity: DrameVoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        CoroutineLauncher.dismissListener?.onDismiss()
        activity.finish()
    }
}
