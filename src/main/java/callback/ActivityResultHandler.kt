package callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

/**
 * The create-account screen's launcher result (kind 1: the referral QR scanner it opens from
 * ScanPermissionListener): an OK result carries the scanned code under "SCAN_RESULT", which is
 * applied as the referral code. A cancel or an empty scan changes nothing.
 */
class ActivityResultHandler(val activity: CreateAccountActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val code = result.data?.getStringExtra("SCAN_RESULT")
        if (!code.isNullOrBlank()) {
            activity.applyReferralCode(code)
        }
    }
}
