/*
 * Starts sharing the referral, asking first for storage permission on older Android versions. On
 * those versions it registers ReferralPermissionCallback with PermissionChecker and runs a Dexter
 * check that reports through PermissionCheckListener. On newer versions it launches
 * ShareReferralCoroutine directly.
 */
package app.referral.invited

import android.os.Build
import app.util.ViewFinder
import com.karumi.dexter.Dexter
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import java.lang.ref.WeakReference
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo

class ReferralPermissionRequest(private val activity: ReferralActivity) : () -> Unit {
    override fun invoke() {
        // P is API 28, so API 28 and lower ask for permission, while API 29 onward go straight to
        // sharing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            val permissionInfo = PermissionInfo.StoragePermission.GeneralStoragePermission(activity)
            val callback = ReferralPermissionCallback(activity)
            val reference = WeakReference(permissionInfo.context)
            PermissionChecker.callback = callback
            Dexter.withContext(reference.get())
                .withPermissions(permissionInfo.permissions)
                .withListener(PermissionCheckListener(callback, permissionInfo))
                .check()
        } else { activity.run { ViewFinder.lifecycleScope(this).e { ShareReferralCoroutine(activity).run() } } }
    }
}
