/*
 * Handles the Dexter multi-permission result for the phone verification fragment. Once every
 * permission is granted and the fragment still has a view, it registers the fragment's
 * incoming-call receiver for phone-state broadcasts and sets the fragment's registration flag.
 * Rationale requests and errors are no-ops.
 */
package verification.option

import android.content.IntentFilter
import android.telephony.TelephonyManager
import app.listeners.MultiplePermissionsListener2
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.PhoneVerificationFragment

class PhoneVerificationPermissionListener(
    private val fragment: PhoneVerificationFragment
) : MultiplePermissionsListener2 {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report, any denied permission, or a detached view skips registration, and the
        // flag is not set.
        if (report?.areAllPermissionsGranted() == true && fragment.view != null) {
            val filter = IntentFilter().apply {
                addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            }
            fragment.activity
                ?.registerReceiver(fragment.incomingCallReceiver, filter)
            fragment.receiverRegistered = true
        }
    }

    override fun onRationaleRequested(
        token: PermissionToken?
    ) {
        // do nothing
    }

    override fun onError(e: Exception) {
        // do nothing
    }
}
